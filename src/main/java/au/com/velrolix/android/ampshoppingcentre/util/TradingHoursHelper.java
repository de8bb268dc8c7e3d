package au.com.velrolix.android.ampshoppingcentre.util;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.HolidayDay;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;

/**
 * Reads the stored centre's trading hours. The feed lists the week's Day rows Monday first, so
 * DAY_NAMES follows that order.
 */
public class TradingHoursHelper {
    public static final String[] DAY_NAMES = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    /**
     * Today's centre hours, e.g. "Open today 9:00am - 5:30pm", or "Closed today" when today's
     * row has no opening time. Empty when there is no row for today.
     */
    public static String getVisitUsString(Realm realm) {
        RealmList<Day> days = getCentreHours(realm);
        // Calendar counts Sunday = 1 ... Saturday = 7; the rows start at Monday.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        if (today >= days.size()) {
            return "";
        }
        Day day = days.get(today);
        if (day.getOpen().isEmpty()) {
            return "Closed today";
        }
        return "Open today " + getHoursString(day.getOpen(), day.getClose());
    }

    /**
     * The stored centre's weekly hours, empty when no centre is stored yet.
     */
    public static RealmList<Day> getCentreHours(Realm realm) {
        Centre centre = realm.where(Centre.class).findFirst();
        return (centre == null) ? new RealmList<Day>() : centre.getHours();
    }

    /**
     * The stored centre's holiday hours, empty when no centre is stored yet.
     */
    public static RealmList<HolidayDay> getCentreHolidayHours(Realm realm) {
        Centre centre = realm.where(Centre.class).findFirst();
        return (centre == null) ? new RealmList<HolidayDay>() : centre.getHolidayHours();
    }

    /**
     * "open - close", or "Closed" when there is no opening time.
     */
    public static String getHoursString(String open, String close) {
        if (open.isEmpty()) {
            return "Closed";
        }
        return open + " - " + close;
    }
}
