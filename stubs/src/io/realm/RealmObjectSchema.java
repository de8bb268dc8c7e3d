// Stand-in for Realm (realm-android), written for this project: the schema of one model class.
package io.realm;

public class RealmObjectSchema {

    RealmObjectSchema() {
    }

    /**
     * Rows are kept as the model objects themselves, whose class already declares every field,
     * so there is no stored column to add.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
