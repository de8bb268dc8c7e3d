// Stand-in for Realm (realm-android), written for this project: the accessors of Offer that a
// Realm proxy overrides.
package io.realm;

public interface OfferRealmProxyInterface {
    String realmGet$description();
    String realmGet$fromDate();
    String realmGet$id();
    int realmGet$isFavourite();
    int realmGet$sortOrder();
    String realmGet$summary();
    String realmGet$termsAndConditions();
    String realmGet$title();
    String realmGet$toDate();
    String realmGet$url();
    void realmSet$description(String description);
    void realmSet$fromDate(String fromDate);
    void realmSet$id(String id);
    void realmSet$isFavourite(int isFavourite);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$summary(String summary);
    void realmSet$termsAndConditions(String termsAndConditions);
    void realmSet$title(String title);
    void realmSet$toDate(String toDate);
    void realmSet$url(String url);
}
