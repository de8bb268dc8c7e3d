// Stand-in for Realm (realm-android), written for this project: the list type of model fields.
package io.realm;

import java.util.ArrayList;

/**
 * A plain list. Deleting a row from the realm also takes it out of every RealmList field of the
 * stored rows (see Realm.Store.delete).
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
