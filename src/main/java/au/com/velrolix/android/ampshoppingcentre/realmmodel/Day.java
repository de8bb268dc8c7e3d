/*
 * Stores one day's open and close values and a sort position as a Realm object. Each public getter
 * and setter forwards to its realmGet$ or realmSet$ accessor. When Realm manages the object, its
 * proxy can serve the stored value; when the object is unmanaged, the plain fields are read and
 * written.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.DayRealmProxyInterface;
import io.realm.RealmObject;

/**
 * There is no identifier field, so this class alone cannot tell apart two Day rows with equal
 * values.
 */
public class Day extends RealmObject implements DayRealmProxyInterface {

    private String open;

    private String close;

    private int sortOrder;

    // Getters and Setters.
    public String getOpen() {
        return realmGet$open();
    }

    public void setOpen(String open) {
        realmSet$open(open);
    }

    public String getClose() {
        return realmGet$close();
    }

    public void setClose(String close) {
        realmSet$close(close);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$close() {
        return close;
    }

    @Override
    public String realmGet$open() {
        return open;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$close(String close) {
        this.close = close;
    }

    @Override
    public void realmSet$open(String open) {
        this.open = open;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
