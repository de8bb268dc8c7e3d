// Stand-in for Realm (realm-android), written for this project: the accessors of ServiceBooking that a
// Realm proxy overrides.
package io.realm;

public interface ServiceBookingRealmProxyInterface {
    String realmGet$body();
    String realmGet$id();
    int realmGet$sortOrder();
    String realmGet$title();
    void realmSet$body(String body);
    void realmSet$id(String id);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
}
