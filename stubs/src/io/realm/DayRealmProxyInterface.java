// Stand-in for Realm (realm-android), written for this project: the accessors of Day that a
// Realm proxy overrides.
package io.realm;

public interface DayRealmProxyInterface {
    String realmGet$close();
    String realmGet$open();
    int realmGet$sortOrder();
    void realmSet$close(String close);
    void realmSet$open(String open);
    void realmSet$sortOrder(int sortOrder);
}
