/*
 * Stores one signup question as a Realm object, with an id, a type string, the question text, a
 * list of SignupQuestionAnswer objects and a sort position. Every public getter and setter
 * delegates to a realmGet$ or realmSet$ method so that a managed proxy can redirect it to the
 * database. The answers list is the only field that links to another Realm class.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SignupQuestionRealmProxyInterface;

public class SignupQuestion extends RealmObject implements SignupQuestionRealmProxyInterface {

    // class fields
    private String questionId;

    /**
     * The question type is an unchecked string, and nothing here ties it to what the answers list
     * holds.
     */
    private String questionType;

    private String questionText;

    /**
     * This is null on an unmanaged instance until setAnswers is called, and a RealmList keeps its
     * items in insertion order.
     */
    private RealmList<SignupQuestionAnswer> answers;

    private int sortOrder;

    // Getters and Setters.
    public String getQuestionId() {
        return realmGet$questionId();
    }

    public void setQuestionId(String questionId) {
        realmSet$questionId(questionId);
    }

    public String getQuestionType() {
        return realmGet$questionType();
    }

    public void setQuestionType(String questionType) {
        realmSet$questionType(questionType);
    }

    public String getQuestionText() {
        return realmGet$questionText();
    }

    public void setQuestionText(String questionText) {
        realmSet$questionText(questionText);
    }

    public RealmList<SignupQuestionAnswer> getAnswers() {
        return realmGet$answers();
    }

    /**
     * This replaces the whole list reference rather than merging into it. On an unmanaged object,
     * this instance then holds the caller's own list, so later changes to that list show up here.
     */
    public void setAnswers(RealmList<SignupQuestionAnswer> answers) {
        realmSet$answers(answers);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public RealmList<SignupQuestionAnswer> realmGet$answers() {
        return answers;
    }

    @Override
    public String realmGet$questionId() {
        return questionId;
    }

    @Override
    public String realmGet$questionText() {
        return questionText;
    }

    @Override
    public String realmGet$questionType() {
        return questionType;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$answers(RealmList<SignupQuestionAnswer> answers) {
        this.answers = answers;
    }

    @Override
    public void realmSet$questionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$questionText(String questionText) {
        this.questionText = questionText;
    }

    @Override
    public void realmSet$questionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
