// Stand-in for Realm (realm-android), written for this project: the superclass of stored rows.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this row; null until Realm.createObject makes it. */
    Realm.Store realm$store;

    public void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Only a row made by Realm.createObject can be deleted");
        }
        realm$store.delete(Collections.singletonList(this));
    }
}
