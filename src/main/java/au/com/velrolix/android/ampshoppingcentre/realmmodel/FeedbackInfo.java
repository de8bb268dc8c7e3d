/*
 * Stores one piece of feedback text, tagged with an identifier, a subtype and a sort position, as
 * a Realm object. Getters and setters go through the realmGet$ and realmSet$ methods so that a
 * managed proxy can supply or persist the values. On an unmanaged instance they just read and
 * write the fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.FeedbackInfoRealmProxyInterface;
import io.realm.RealmObject;

public class FeedbackInfo extends RealmObject implements FeedbackInfoRealmProxyInterface {

    // class fields
    private String feedbackInfoId;

    private String text;

    /**
     * A plain string with the same name as the field in Feedback; nothing here links the two
     * classes or checks the value.
     */
    private String subtype;

    private int sortOrder;

    // Getters and Setters.
    public String getFeedbackInfoId() {
        return realmGet$feedbackInfoId();
    }

    public void setFeedbackInfoId(String feedbackInfoId) {
        realmSet$feedbackInfoId(feedbackInfoId);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    /**
     * Any int is accepted, including negatives and repeats, and no ordering is enforced when it is
     * set.
     */
    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    public String getSubtype() {
        return realmGet$subtype();
    }

    public void setSubtype(String subtype) {
        realmSet$subtype(subtype);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$feedbackInfoId() {
        return feedbackInfoId;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$subtype() {
        return subtype;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$feedbackInfoId(String feedbackInfoId) {
        this.feedbackInfoId = feedbackInfoId;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$subtype(String subtype) {
        this.subtype = subtype;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

}
