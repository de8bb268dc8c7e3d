// Stand-in for Realm (realm-android), written for this project: the accessors of LocationAndParking that a
// Realm proxy overrides.
package io.realm;

public interface LocationAndParkingRealmProxyInterface {
    String realmGet$body();
    String realmGet$id();
    int realmGet$sortOrder();
    String realmGet$title();
    String realmGet$url();
    void realmSet$body(String body);
    void realmSet$id(String id);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
    void realmSet$url(String url);
}
