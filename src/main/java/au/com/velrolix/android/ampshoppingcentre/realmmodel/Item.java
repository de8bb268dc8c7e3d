/*
 * Stores one titled entry, with an identifier, body text and sort position, as a Realm object.
 * Getters and setters call the realmGet$ and realmSet$ methods rather than the fields directly. A
 * Realm-managed proxy can then route each access to the database, while unmanaged instances keep
 * the values in memory.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.ItemRealmProxyInterface;
import io.realm.RealmObject;

public class Item extends RealmObject implements ItemRealmProxyInterface {

    // class fields
    private String itemId;

    private String title;

    /**
     * The body is an unbounded string, and no trimming or formatting is applied on the way in or
     * out.
     */
    private String body;

    private int sortOrder;

    // Getters and Setters.
    public String getItemId() {
        return realmGet$itemId();
    }

    /**
     * Null or repeated ids are accepted because no key annotation marks this field.
     */
    public void setItemId(String itemId) {
        realmSet$itemId(itemId);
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
    public String realmGet$itemId() {
        return itemId;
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
    public void realmSet$itemId(String itemId) {
        this.itemId = itemId;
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
