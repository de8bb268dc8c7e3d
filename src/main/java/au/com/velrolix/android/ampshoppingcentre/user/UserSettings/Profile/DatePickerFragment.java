/*
 * Shows a date picker that opens on today's date and passes the chosen date, as text, to the
 * onDateSet callback.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

import rx.functions.Func1;

/**
 * Date picker dialog; hands the picked date to onDateSet as dd/MM/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Must be set before the user picks a date, because onDateSet calls it without a null check.
     * Its Void return is ignored.
     */
    public Func1<String, Void> onDateSet;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The year, month and day are taken from the default calendar, so the dialog opens on
        // today's date in the device's time zone.
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at zero, hence month + 1. Example: picking 5 March 2021 gives
        // day 5, month 2 and year 2021, which becomes "05/03/2021". Locale.US keeps the digits
        // ASCII.
        onDateSet.call(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year));
    }
}
