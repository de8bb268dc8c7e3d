// Stand-in for Realm (realm-android), written for this project: the classes of a realm, by name.
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
