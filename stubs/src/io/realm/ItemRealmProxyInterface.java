// Stand-in for Realm (realm-android), written for this project: the accessors of Item that a
// Realm proxy overrides.
package io.realm;

public interface ItemRealmProxyInterface {
    String realmGet$body();
    String realmGet$itemId();
    int realmGet$sortOrder();
    String realmGet$title();
    void realmSet$body(String body);
    void realmSet$itemId(String itemId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
}
