/*
 * Realm-persisted answer holding an id, display text and sortOrder. Only text can be read back,
 * through getText, while answerId and sortOrder are write-only.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One answer to a SignupQuestion.
 */
public class SignupQuestionAnswer extends RealmObject {

    private String answerId;

    private String text;

    private int sortOrder;

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
