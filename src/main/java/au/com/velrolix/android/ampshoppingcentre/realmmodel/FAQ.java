/*
 * Stores one FAQ entry, with an identifier, title, body, sort position and link, as a Realm
 * object. Public getters and setters never touch the fields directly. They call the realmGet$ and
 * realmSet$ accessors, which a Realm-managed proxy can override to read and write the database
 * instead of this instance.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.FAQRealmProxyInterface;
import io.realm.RealmObject;

public class FAQ extends RealmObject implements FAQRealmProxyInterface {

    // class fields
    private String faqId;

    private String title;

    private String body;

    private int sortOrder;

    /**
     * Migration adds this column to the FAQ schema when upgrading from version 1, so rows written
     * before that upgrade have no url value until one is set.
     */
    private String url;

    // Getters and Setters.
    public String getFaqId() {
        return realmGet$faqId();
    }

    /**
     * The id is stored unchecked, and the field carries no key annotation, so null or duplicate
     * ids are kept as given.
     */
    public void setFaqId(String faqId) {
        realmSet$faqId(faqId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$faqId() {
        return faqId;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$faqId(String faqId) {
        this.faqId = faqId;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
