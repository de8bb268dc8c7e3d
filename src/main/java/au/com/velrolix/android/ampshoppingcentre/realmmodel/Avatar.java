/*
 * Realm-persisted record with setters only for an item id, item type, picture url and sortOrder;
 * no getter is defined here, so nothing in this class reads the fields back.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One avatar picture the centre offers.
 */
public class Avatar extends RealmObject {

    private String itemId;

    private String itemType;

    private String url;

    private int sortOrder;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
