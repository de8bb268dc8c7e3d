/*
 * Realm-persisted menu category. Title, subtitle, image and url can be read and written, while
 * sortOrder can only be set.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One content category of the category menu, ordered by sortOrder.
 */
public class Category extends RealmObject {

    private String title;

    private String subtitle;

    /**
     * CategoryAdapter calls isEmpty() on getImage() without a null check, so this field must never
     * be left null.
     */
    private String image;

    private String url;

    private int sortOrder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
