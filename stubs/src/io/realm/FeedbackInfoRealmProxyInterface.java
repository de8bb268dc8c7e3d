// Stand-in for Realm (realm-android), written for this project: the accessors of FeedbackInfo that a
// Realm proxy overrides.
package io.realm;

public interface FeedbackInfoRealmProxyInterface {
    String realmGet$feedbackInfoId();
    int realmGet$sortOrder();
    String realmGet$subtype();
    String realmGet$text();
    void realmSet$feedbackInfoId(String feedbackInfoId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$subtype(String subtype);
    void realmSet$text(String text);
}
