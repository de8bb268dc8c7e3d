// Stand-in for Realm (realm-android), written for this project: an in-memory database whose rows
// are the model objects themselves.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    /** One store per realm file path, shared by every instance and thread for the whole process. */
    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** A new store starts at the configured schema version, so it never needs a migration. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        Store store = stores.get(defaultConfiguration.path);
        if (store == null) {
            store = new Store();
            stores.put(defaultConfiguration.path, store);
        }
        return new Realm(store);
    }

    /**
     * Writes go one at a time across threads: the lock is held until commitTransaction or
     * cancelTransaction.
     */
    public void beginTransaction() {
        store.writeLock.lock();
        if (store.writeLock.getHoldCount() == 1) {
            store.snapshot();
        }
    }

    public void commitTransaction() {
        store.changed();
        store.writeLock.unlock();
    }

    /** Puts back the rows, their fields and their lists as they were at beginTransaction. */
    public void cancelTransaction() {
        store.rollback();
        store.writeLock.unlock();
    }

    /** Commits the transaction's writes; if it throws, they are cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The rows stay in the store, as they stay in a Realm file. */
    public void close() {
    }

    /** Makes and keeps a row; its RealmList fields start empty, as on a managed Realm object. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E row;
        try {
            row = clazz.getDeclaredConstructor().newInstance();
            for (Field field : listFields(clazz)) {
                field.set(row, new RealmList<>());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        row.realm$store = store;
        store.add(row);
        return row;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    /** The fields that hold a row's data, its RealmObject bookkeeping left out. */
    private static List<Field> dataFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static List<Field> listFields(Class<?> clazz) {
        List<Field> fields = dataFields(clazz);
        fields.removeIf(field -> !RealmList.class.isAssignableFrom(field.getType()));
        return fields;
    }

    /** The rows of every class, in creation order. */
    static final class Store {

        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        final ReentrantLock writeLock = new ReentrantLock();

        /** Grows with each change, so held results know to run their query again. */
        volatile long version;

        /** The tables, each row's field values and each list's rows, as the running transaction found them. */
        private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
        private final Map<RealmObject, Object[]> savedFields = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> savedLists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        synchronized void snapshot() {
            savedTables.clear();
            savedFields.clear();
            savedLists.clear();
            try {
                for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                    savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                    for (RealmObject row : table.getValue()) {
                        List<Field> fields = dataFields(row.getClass());
                        Object[] values = new Object[fields.size()];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = fields.get(i).get(row);
                            if (values[i] instanceof RealmList) {
                                savedLists.put((List<Object>) values[i], new ArrayList<>((List<Object>) values[i]));
                            }
                        }
                        savedFields.put(row, values);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized void rollback() {
            tables.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> table : savedTables.entrySet()) {
                tables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            try {
                for (Map.Entry<RealmObject, Object[]> row : savedFields.entrySet()) {
                    List<Field> fields = dataFields(row.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        fields.get(i).set(row.getKey(), row.getValue()[i]);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            for (Map.Entry<List<Object>, List<Object>> list : savedLists.entrySet()) {
                list.getKey().clear();
                list.getKey().addAll(list.getValue());
            }
            version++;
        }

        synchronized void add(RealmObject row) {
            List<RealmObject> table = tables.get(row.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(row.getClass(), table);
            }
            table.add(row);
            version++;
        }

        synchronized List<RealmObject> rows(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
        }

        synchronized void changed() {
            version++;
        }

        /** Deletes the rows and takes them out of every RealmList that a stored row holds. */
        synchronized void delete(Collection<? extends RealmObject> rows) {
            Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
            gone.addAll(rows);
            try {
                for (List<RealmObject> table : tables.values()) {
                    table.removeAll(gone);
                    for (RealmObject row : table) {
                        for (Field field : listFields(row.getClass())) {
                            List<?> list = (List<?>) field.get(row);
                            if (list != null) {
                                list.removeAll(gone);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            version++;
        }
    }
}
