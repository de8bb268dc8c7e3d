/*
 * Realm-persisted record for a social network. Its id and title can be read and written, while
 * sortOrder has a setter only, so this class cannot report its own position.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One social network the user can connect.
 */
public class SocialMediaType extends RealmObject {

    private String socialMediaTypeId;

    private String title;

    private int sortOrder;

    public String getSocialMediaTypeId() {
        return socialMediaTypeId;
    }

    public void setSocialMediaTypeId(String socialMediaTypeId) {
        this.socialMediaTypeId = socialMediaTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
