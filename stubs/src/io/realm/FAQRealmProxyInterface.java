// Stand-in for Realm (realm-android), written for this project: the accessors of FAQ that a
// Realm proxy overrides.
package io.realm;

public interface FAQRealmProxyInterface {
    String realmGet$body();
    String realmGet$faqId();
    int realmGet$sortOrder();
    String realmGet$title();
    String realmGet$url();
    void realmSet$body(String body);
    void realmSet$faqId(String faqId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
    void realmSet$url(String url);
}
