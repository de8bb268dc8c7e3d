package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Container of the content categories of the last category feed.
 */
public class Categories extends RealmObject {

    private RealmList<Category> categories;

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }
}
