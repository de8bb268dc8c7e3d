/*
 * Fragment that builds the hours page when its view is created. For each Day in the store's hours
 * list, it inflates a centre_hour_row, fills it with the day name and the formatted open-close
 * text, and appends it. setStore must run before onCreateView, because the loop reads mStore
 * directly.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.util.TradingHoursHelper;

/**
 * Hours page: one row per day of the store's own hours, labelled from DAY_NAMES by position as in
 * CentreTradingHours.
 */
public class StoreTradingHoursFragment extends Fragment {

    private Store mStore;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public StoreTradingHoursFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_trading_hours, container, false);
        LinearLayout hoursLayout = (LinearLayout) rootView.findViewById(R.id.hours_linear_layout);

        // i steps through DAY_NAMES in step with the hours list, so the first Day is labelled
        // DAY_NAMES[0]. The list must not hold more entries than DAY_NAMES.
        int i = 0;
        for (Day day : mStore.getHours()) {
            // The row is inflated against the parent to get its layout params but is not attached,
            // since addView attaches it below.
            View rowLayout = inflater.inflate(R.layout.centre_hour_row, hoursLayout, false);
            TextView dayTextView = (TextView) rowLayout.findViewById(R.id.day);
            TextView hoursTextView = (TextView) rowLayout.findViewById(R.id.hours);
            dayTextView.setText(TradingHoursHelper.DAY_NAMES[i++]);
            hoursTextView.setText(TradingHoursHelper.getHoursString(day.getOpen(), day.getClose()));
            hoursLayout.addView(rowLayout);
        }

        return rootView;
    }

    public void setStore(Store store) {
        mStore = store;
    }
}
