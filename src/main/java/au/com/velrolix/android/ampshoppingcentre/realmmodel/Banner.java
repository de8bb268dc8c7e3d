/*
 * Realm-persisted banner holding an id, title, image, url and sortOrder. Title, image and url can
 * be read back, while bannerId and sortOrder can only be set.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One dashboard banner. Its link is read and written as getURL/setURL.
 */
public class Banner extends RealmObject {

    private String bannerId;

    private String title;

    private String image;

    private String url;

    private int sortOrder;

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    /**
     * sortOrder has no getter in this class; it is written for storage only.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
