/*
 * Shows the centre's opening hours. onCreateView uses a short-lived Realm instance to fill a
 * visit-us line, one row per weekday and one row per holiday. It then builds a pager of hero
 * stores and draws, below it, the hours of whichever store's page is selected. The hero store
 * query runs on a second instance, mRealm, which onAttach opens and onDetach closes, so the live
 * results the pager reads are valid only between those two calls. Back presses go to the host
 * activity's listener.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.AMPApplication;
import au.com.velrolix.android.ampshoppingcentre.OnLeftSidebarFragmentInteractionListener;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.HolidayDay;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.util.TradingHoursHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class CentreTradingHours extends Fragment {


    @InjectView(R.id.hours_linear_layout)
    LinearLayout mHoursLinearLayout;
    @InjectView(R.id.holiday_hours_linear_layout)
    LinearLayout mHolidayHoursLinearLayout;
    @InjectView(R.id.visit_us_text_view)
    TextView mVisitUs;
    @InjectView(R.id.hero_trading_hours)
    LinearLayout mHeroTradingHoursLayout;
    @InjectView(R.id.view_pager)
    ViewPager mHeroViewPager;


    private OnLeftSidebarFragmentInteractionListener mListener;
    /**
     * Held open from attach to detach, because heroStores is read through it by the pager and the
     * page listener after onCreateView returns.
     */
    private Realm mRealm;

    public CentreTradingHours() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_centre_trading_hours, container, false);

        ButterKnife.inject(this, rootView);

        final Realm realmInstance =  Realm.getDefaultInstance();

        mVisitUs.setText(TradingHoursHelper.getVisitUsString(realmInstance));

        RealmList<Day> days = TradingHoursHelper.getCentreHours(realmInstance);
        int i = 0;
        for(Day day : days) {

            // Only the first seven days get rows, because i rises only inside this check. With
            // eight entries, rows get DAY_NAMES[0] to DAY_NAMES[6] and the eighth entry is
            // skipped.
            if (i < 7) {
                // Inflated without a parent and then appended with addView, so the rows appear in
                // loop order.
                View rowLayout = inflater.inflate(R.layout.centre_hour_row, null, false);
                TextView dayTextView = (TextView) rowLayout.findViewById(R.id.day);
                TextView hoursTextView = (TextView) rowLayout.findViewById(R.id.hours);
                dayTextView.setText(TradingHoursHelper.DAY_NAMES[i++]);
                hoursTextView.setText(TradingHoursHelper.getHoursString(day.getOpen(), day.getClose()));
                mHoursLinearLayout.addView(rowLayout);
            }
        }


        RealmList<HolidayDay> holidayHours = TradingHoursHelper.getCentreHolidayHours(realmInstance);

        // Holiday rows show the record's own text and date instead of a weekday name, and their
        // number has no limit.
        for (HolidayDay day: holidayHours) {
            View rowLayout = inflater.inflate(R.layout.centre_holiday_hour_row, null, false);
            TextView dayTextView = (TextView) rowLayout.findViewById(R.id.day);
            TextView hoursTextView = (TextView) rowLayout.findViewById(R.id.hours);
            TextView dateTextView = (TextView) rowLayout.findViewById(R.id.date);
            dayTextView.setText(day.getText());
            dateTextView.setText(day.getDate());
            hoursTextView.setText(TradingHoursHelper.getHoursString(day.getOpen(), day.getClose()));
            mHolidayHoursLinearLayout.addView(rowLayout);
        }
        // Closed once every string has been copied into a text view; later reads go through mRealm
        // instead.
        realmInstance.close();

        // Keeps the stores whose hero field equals 1. The results are live and tied to mRealm.
        final RealmResults<Store> heroStores = mRealm.where(Store.class).equalTo("hero",1).findAll();

        // Each page is a new HeroLogoFragment for the store at that position; for example,
        // position 2 shows the image of heroStores.get(2). The page count is the number of hero
        // stores, so having none gives an empty pager.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                HeroLogoFragment fragment = new HeroLogoFragment();
                Store store = heroStores.get(position);
                fragment.setSelected(true);
                fragment.setImageUrl(store.getImage());

                return fragment;
            }

            @Override
            public int getCount() {
                return heroStores.size();
            }
        };

        mHeroViewPager.setAdapter(pagerAdapter);
        // Selecting a page redraws the hero hours for that page's store.
        mHeroViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Store store = heroStores.get(position);
                updateHoursForStore(store);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page shown at the start is not reported through onPageSelected, so the first store's
        // hours are drawn here. With no hero stores, the hero section stays empty.
        if (!heroStores.isEmpty()) {
            updateHoursForStore(heroStores.get(0));
        }

        return rootView;
    }

    /**
     * Removes the old rows first, so switching pages replaces the hours instead of appending to
     * them. Rows are labelled from DAY_NAMES in order with no seven-row cap, so a store's hours
     * list must not be longer than that array.
     */
    private void updateHoursForStore(Store store) {
        mHeroTradingHoursLayout.removeAllViews();
        int i = 0;
        for (Day day : store.getHours()) {
            View rowLayout = getActivity().getLayoutInflater().inflate(R.layout.centre_hour_row, null, false);
            TextView dayTextView = (TextView) rowLayout.findViewById(R.id.day);
            TextView hoursTextView = (TextView) rowLayout.findViewById(R.id.hours);
            dayTextView.setText(TradingHoursHelper.DAY_NAMES[i++]);
            hoursTextView.setText(TradingHoursHelper.getHoursString(day.getOpen(), day.getClose()));
            mHeroTradingHoursLayout.addView(rowLayout);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnLeftSidebarFragmentInteractionListener) activity;
            // Opened only after the cast above succeeds; a failing cast throws before any Realm
            // instance is opened.
            mRealm = Realm.getDefaultInstance();

            // Reports the screen view once per attach, not each time the view is created.
            AMPApplication application = (AMPApplication) getActivity().getApplication();
            Tracker tracker = application.getDefaultTracker();
            tracker.setScreenName("Trading Hours");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Closing this ends the live hero results, so nothing may read heroStores after detach.
        mRealm.close();
        mRealm = null;
    }

    @OnClick(R.id.toolbar_back)
    public void backPressed(View view) {
        mListener.onCentreDetailBackButton(this);
    }

    /**
     * Exposes and replaces the listener used by backPressed; onAttach and onDetach overwrite any
     * value set here.
     */
    public OnLeftSidebarFragmentInteractionListener getListener() {
        return mListener;
    }

    public void setListener(OnLeftSidebarFragmentInteractionListener listener) {
        this.mListener = listener;
    }

}
