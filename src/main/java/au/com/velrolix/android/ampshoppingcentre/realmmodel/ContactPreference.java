/*
 * Stores one contact preference option, the row type of Centre's contact_preferences list. It
 * holds a type id, a title and an integer for ordering, with plain accessors and no validation.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

public class ContactPreference extends RealmObject {

    private String contactPreferenceTypeId;

    private String title;

    /**
     * Defaults to 0 when it is never set, so two unset rows sort equal.
     */
    private int sortOrder;

    public ContactPreference() {
    }

    public String getContactPreferenceTypeId() {
        return contactPreferenceTypeId;
    }

    public void setContactPreferenceTypeId(String contactPreferenceTypeId) {
        this.contactPreferenceTypeId = contactPreferenceTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
