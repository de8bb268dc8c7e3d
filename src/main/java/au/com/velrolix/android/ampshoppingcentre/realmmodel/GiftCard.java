/*
 * Stores one gift card entry, with an identifier, title, body and sort position, as a Realm
 * object. Each public accessor forwards to the matching realmGet$ or realmSet$ method. A
 * Realm-managed proxy can override those methods so that reads and writes reach the database
 * rather than these fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.GiftCardRealmProxyInterface;
import io.realm.RealmObject;

public class GiftCard extends RealmObject implements GiftCardRealmProxyInterface {

    // class fields
    private String giftCardId;

    private String title;

    /**
     * The body text is kept as a single string, with no length limit or formatting applied here.
     */
    private String body;

    private int sortOrder;

    // Getters and Setters.
    public String getGiftCardId() {
        return realmGet$giftCardId();
    }

    /**
     * Neither null nor duplicate ids are rejected, since no key annotation marks this field.
     */
    public void setGiftCardId(String giftCardId) {
        realmSet$giftCardId(giftCardId);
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

    // Realm proxy accessors.
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$giftCardId() {
        return giftCardId;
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
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$giftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}
