/*
 * Realm record of one subscription offered by the centre, holding an id, a title and a sort
 * position. SubscriptionsActivity lists these records and reads only the id and the title.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One subscription the centre offers.
 */
public class Subscription extends RealmObject {

    /**
     * SubscriptionsActivity compares this value with UserSubscription.id to decide whether a row
     * shows as checked.
     */
    private String subscriptionId;

    private String title;

    /**
     * Written through setSortOrder only; there is no getter for it here.
     */
    private int sortOrder;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
