// Stand-in for Realm (realm-android), written for this project: the accessors of Interest that a
// Realm proxy overrides.
package io.realm;

public interface InterestRealmProxyInterface {
    String realmGet$interestId();
    int realmGet$sortOrder();
    String realmGet$title();
    void realmSet$interestId(String interestId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
}
