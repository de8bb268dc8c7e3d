// Stand-in for Realm (realm-android), written for this project: the accessors of Feedback that a
// Realm proxy overrides.
package io.realm;

public interface FeedbackRealmProxyInterface {
    String realmGet$caption();
    String realmGet$feedbackId();
    int realmGet$sortOrder();
    String realmGet$subtype();
    void realmSet$caption(String caption);
    void realmSet$feedbackId(String feedbackId);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$subtype(String subtype);
}
