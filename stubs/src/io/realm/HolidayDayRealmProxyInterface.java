// Stand-in for Realm (realm-android), written for this project: the accessors of HolidayDay that a
// Realm proxy overrides.
package io.realm;

public interface HolidayDayRealmProxyInterface {
    String realmGet$close();
    String realmGet$date();
    String realmGet$holidayDayId();
    String realmGet$open();
    int realmGet$sortOrder();
    String realmGet$text();
    void realmSet$close(String close);
    void realmSet$date(String date);
    void realmSet$holidayDayId(String holidayDayId);
    void realmSet$open(String open);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$text(String text);
}
