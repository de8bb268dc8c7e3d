/*
 * Stores one location or parking entry, with an id, title, body, sort position and link, as a
 * Realm object. Each getter and setter forwards to its realmGet$ or realmSet$ counterpart so that
 * a Realm-managed proxy can serve stored values. On an unmanaged instance the fields are used
 * directly.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.LocationAndParkingRealmProxyInterface;
import io.realm.RealmObject;

public class LocationAndParking extends RealmObject implements LocationAndParkingRealmProxyInterface {

    // class fields
    private String id;

    private String title;

    private String body;

    private int sortOrder;

    /**
     * Migration adds url to the LocationAndParking schema when upgrading from version 1, so rows
     * created under an older schema carry no url until one is written.
     */
    private String url;

    // Getters and Setters.
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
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

    /**
     * A plain int with no range check; when two entries have equal values, nothing here decides
     * their relative order.
     */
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
    public String realmGet$id() {
        return id;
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
    public void realmSet$id(String id) {
        this.id = id;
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
