// Stand-in for Realm (realm-android), written for this project: the live result of a query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its query again on the first read after any change to the store, so results held by a
 * caller show later commits; a sort order set by sort() or findAllSorted() is kept.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private String sortField;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Reorders these very results, ascending by the field. */
    public void sort(String fieldName) {
        sortField = fieldName;
        version = -1;
    }

    public void deleteAllFromRealm() {
        query.store.delete(new ArrayList<>(rows()));
    }

    private List<E> rows() {
        long current = query.store.version;
        if (current != version) {
            rows = query.rows();
            if (sortField != null) {
                rows.sort((a, b) -> compare(RealmQuery.fieldValue(a, sortField), RealmQuery.fieldValue(b, sortField)));
            }
            version = current;
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
