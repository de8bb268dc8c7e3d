/*
 * Stores one service booking entry, with an id, title, body and sort position, as a Realm object.
 * Accessors route through the realmGet$ and realmSet$ methods so that a Realm-managed proxy can
 * take over storage. Unmanaged instances keep the values in these fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;
import io.realm.ServiceBookingRealmProxyInterface;

public class ServiceBooking extends RealmObject implements ServiceBookingRealmProxyInterface {

    // class fields
    private String id;

    private String title;

    /**
     * The body is a single free-form string, with no length or format rule applied here.
     */
    private String body;

    private int sortOrder;

    // Getters and Setters.
    public String getId() {
        return realmGet$id();
    }

    /**
     * Null and repeated ids are allowed, as no key annotation marks the field.
     */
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

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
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

}
