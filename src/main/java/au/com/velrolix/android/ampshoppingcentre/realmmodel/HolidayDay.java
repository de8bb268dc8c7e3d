/*
 * Stores one holiday entry, with an identifier, open and close values, a date, descriptive text
 * and a sort position, as a Realm object. It mirrors Day's open and close pair but adds its own
 * id, date and text. Reads and writes pass through the realmGet$ and realmSet$ methods so that a
 * Realm-managed proxy can take them over.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.HolidayDayRealmProxyInterface;
import io.realm.RealmObject;

public class HolidayDay extends RealmObject implements HolidayDayRealmProxyInterface {

    // class fields
    private String holidayDayId;

    /**
     * Open and close are independent strings; nothing here checks that close follows open or that
     * either one is set.
     */
    private String open;

    private String close;

    /**
     * The date is kept as a raw string with no parsing or validation, so any format is stored as
     * given. Comparing the strings puts "10" before "9", so text order is not date order.
     */
    private String date;

    /**
     * A free-form label for the holiday, which is null on an unmanaged instance until it is set.
     */
    private String text;

    private int sortOrder;

    // Getters and Setters.
    public String getHolidayDayId() {
        return realmGet$holidayDayId();
    }

    public void setHolidayDayId(String holidayDayId) {
        realmSet$holidayDayId(holidayDayId);
    }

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

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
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

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$close() {
        return close;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$holidayDayId() {
        return holidayDayId;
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
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$close(String close) {
        this.close = close;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$holidayDayId(String holidayDayId) {
        this.holidayDayId = holidayDayId;
    }

    @Override
    public void realmSet$open(String open) {
        this.open = open;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

}
