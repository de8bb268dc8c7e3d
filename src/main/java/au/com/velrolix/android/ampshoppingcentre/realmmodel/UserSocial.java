package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * A social network the signed-in user has connected; id is the SocialMediaType's id.
 */
public class UserSocial extends RealmObject {

    private String id;

    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
