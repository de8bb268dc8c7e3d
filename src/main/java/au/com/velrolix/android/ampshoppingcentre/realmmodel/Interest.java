/*
 * Stores one interest choice, made of an identifier, a title and a sort position, as a Realm
 * object. Public getters and setters delegate to the realmGet$ and realmSet$ methods. This lets a
 * Realm-managed proxy read and write the database in place of these fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.InterestRealmProxyInterface;
import io.realm.RealmObject;

public class Interest extends RealmObject implements InterestRealmProxyInterface {

    // class fields
    private String interestId;

    private String title;

    /**
     * Any int is stored as given, and ties between interests are not prevented here.
     */
    private int sortOrder;

    // Getters and Setters.
    public String getInterestId() {
        return realmGet$interestId();
    }

    /**
     * There is no uniqueness check: without a key annotation, repeated ids are kept as separate
     * rows.
     */
    public void setInterestId(String interestId) {
        realmSet$interestId(interestId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$interestId() {
        return interestId;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$interestId(String interestId) {
        this.interestId = interestId;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}
