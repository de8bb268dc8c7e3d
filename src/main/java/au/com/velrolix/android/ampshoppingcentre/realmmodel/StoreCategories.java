package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Container of the store categories of the last store feed.
 */
public class StoreCategories extends RealmObject {

    private RealmList<StoreCategory> categories;

    public void setCategories(RealmList<StoreCategory> categories) {
        this.categories = categories;
    }
}
