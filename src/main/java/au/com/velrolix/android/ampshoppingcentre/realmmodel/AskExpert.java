/*
 * Realm-persisted record with setters only, holding a question id, its caption and a sortOrder
 * integer.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One Ask the Experts question type.
 */
public class AskExpert extends RealmObject {

    private String questionId;

    private String caption;

    /**
     * sortOrder is stored as given; this class applies no ordering itself.
     */
    private int sortOrder;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
