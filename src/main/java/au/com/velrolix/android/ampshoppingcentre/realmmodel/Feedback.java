/*
 * Stores one feedback option, with an identifier, caption, subtype and sort position, as a Realm
 * object. Access goes through the realmGet$ and realmSet$ methods rather than the fields. A
 * Realm-managed proxy can then redirect each access to the database, while an unmanaged instance
 * simply uses its own fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.FeedbackRealmProxyInterface;
import io.realm.RealmObject;

public class Feedback extends RealmObject implements FeedbackRealmProxyInterface {

    private String feedbackId;

    private String caption;

    /**
     * A free-form string; this class does not restrict which subtype values are allowed, and
     * FeedbackInfo has a field of the same name.
     */
    private String subtype;

    private int sortOrder;

    // Getters and Setters.
    public String getFeedbackId() {
        return realmGet$feedbackId();
    }

    /**
     * The id is stored unchecked; with no key annotation, Realm accepts null or repeated ids.
     */
    public void setFeedbackId(String feedbackId) {
        realmSet$feedbackId(feedbackId);
    }

    public String getCaption() {
        return realmGet$caption();
    }

    public void setCaption(String caption) {
        realmSet$caption(caption);
    }

    public String getSubtype() {
        return realmGet$subtype();
    }

    public void setSubtype(String subtype) {
        realmSet$subtype(subtype);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$caption() {
        return caption;
    }

    @Override
    public String realmGet$feedbackId() {
        return feedbackId;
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
    public void realmSet$caption(String caption) {
        this.caption = caption;
    }

    @Override
    public void realmSet$feedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$subtype(String subtype) {
        this.subtype = subtype;
    }

}
