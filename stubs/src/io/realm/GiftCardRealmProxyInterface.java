// Stand-in for Realm (realm-android), written for this project: the accessors of GiftCard that a
// Realm proxy overrides.
package io.realm;

public interface GiftCardRealmProxyInterface {
    String realmGet$body();
    String realmGet$giftCardId();
    int realmGet$sortOrder();
    String realmGet$title();
    void realmSet$body(String body);
    void realmSet$giftCardId(String giftCardId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
}
