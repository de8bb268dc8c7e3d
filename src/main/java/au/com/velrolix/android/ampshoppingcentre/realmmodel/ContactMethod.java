/*
 * Stores one contact method as a Realm row: an id, a caption to show, and an integer for ordering.
 * It is read and written only through plain accessors.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

public class ContactMethod extends RealmObject {

    private String methodId;

    private String caption;

    /**
     * An unset order is 0, so rows without a value tie and keep whatever order the caller's query
     * returns.
     */
    private int sortOrder;

    public ContactMethod() {
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
