package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * An interest the signed-in user has chosen; id is the Interest's interestId.
 */
public class UserInterest extends RealmObject {

    private String id;

    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
