/*
 * Realm record of one store category, holding an id, display text and a sort position. Only the id
 * and the text can be read back through this class.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One store category; categoryId is the id that Store.category lists.
 */
public class StoreCategory extends RealmObject {

    private String categoryId;

    private String text;

    /**
     * Set through setSortOrder only; this class defines no getter for it.
     */
    private int sortOrder;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
