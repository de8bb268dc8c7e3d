package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Container of the stores of the last store feed.
 */
public class Stores extends RealmObject {

    private RealmList<Store> stores;

    public void setStores(RealmList<Store> stores) {
        this.stores = stores;
    }
}
