// Stand-in for Realm (realm-android), written for this project: the accessors of SignupQuestion that a
// Realm proxy overrides.
package io.realm;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestionAnswer;

public interface SignupQuestionRealmProxyInterface {
    RealmList<SignupQuestionAnswer> realmGet$answers();
    String realmGet$questionId();
    String realmGet$questionText();
    String realmGet$questionType();
    int realmGet$sortOrder();
    void realmSet$answers(RealmList<SignupQuestionAnswer> answers);
    void realmSet$questionId(String questionId);
    void realmSet$questionText(String questionText);
    void realmSet$questionType(String questionType);
    void realmSet$sortOrder(int sortOrder);
}
