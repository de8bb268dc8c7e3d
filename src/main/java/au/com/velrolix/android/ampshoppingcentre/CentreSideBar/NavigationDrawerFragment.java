/*
 * Builds the centre sidebar menu from the first Centre in the default Realm and reports taps to
 * the host activity. onCreateView opens Realm, builds the items with getCentreContent, wraps them
 * in a CentreContentArrayAdapter and closes Realm again. A tap goes through selectItem, which
 * checks the row and passes its item to NavigationDrawerCallbacks. The selected position is saved
 * in onSaveInstanceState and restored in onCreate, so the same row stays checked after recreation.
 * onAttach requires the activity to implement the callbacks.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Career;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.CentreService;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FAQ;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.LocationAndParking;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitors;
import au.com.velrolix.android.ampshoppingcentre.util.TradingHoursHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Index into the adapter's list. The default 0 is the first row, which is TRADING HOURS
     * whenever a centre exists.
     */
    private int mCurrentSelectedPosition = 0;
    private ListView mDrawerListView;
    private CentreContentArrayAdapter mAdapter;

    public NavigationDrawerFragment() {
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restoring the position here, before onCreateView, lets the restored row be checked when the
    // list is built.
    if (savedInstanceState != null) {
      mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
    }
  }

  @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
      // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
      // this fragment.
      setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer_left, container, false);
        mDrawerListView = (ListView) rootView.findViewById(R.id.list_view);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // getCentreContent reads everything it needs while this instance is open; the instance is
        // closed before the view is returned.
        Realm realm = Realm.getDefaultInstance();
        List<CentreContent.CentreContentItem> items = getCentreContent(realm);
        mAdapter = new CentreContentArrayAdapter(getActivity(), R.layout.centre_cell, items);
        mDrawerListView.setAdapter(mAdapter);
        realm.close();
        // Checks the default or restored row so the selection is visible as soon as the list
        // appears.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        return rootView;
    }

    /**
     * Returns an empty list when Realm holds no Centre. Otherwise rows come in a fixed order:
     * trading hours, services, FAQs, gift cards, careers, location and parking, tourism, contact
     * and feedback. Trading hours, contact and feedback are always added; each other section
     * appears only when the centre has at least one entry of that kind. With two services and no
     * careers, for example, the list holds seven rows.
     */
    private List<CentreContent.CentreContentItem> getCentreContent(Realm realm) {
        ArrayList<CentreContent.CentreContentItem> items = new ArrayList<>();
        Centre centre = realm.where(Centre.class).findFirst();
        if(centre != null) {
          CentreContent.CentreContentItem item = new CentreContent.CentreContentItem("TRADING HOURS", R.drawable.sidebarcentrehours, DetailType.TradingHours);
          // Trading hours get a detail string built by TradingHoursHelper instead of a URL.
          item.detail = TradingHoursHelper.getVisitUsString(realm);
          items.add(item);

          RealmList<CentreService> centreServices = centre.getServices();
          if (centreServices.size() > 0) {
            // Exactly one entry with a non-null URL produces the four-argument item carrying that
            // URL. Two or more entries, or a single entry without a URL, produce an item without
            // one. For example, one FAQ with a URL gives an FAQ item carrying it, while two FAQs
            // give a plain item. The same rule applies to careers, location and parking, and
            // tourism.
            if(centreServices.size() == 1 && centreServices.get(0).getUrl() != null)
              items.add(new CentreContent.CentreContentItem("CENTRE SERVICES", R.drawable.sidebarcentreservices, DetailType.CentreServices, centreServices.get(0).getUrl()));
            else
              items.add(new CentreContent.CentreContentItem("CENTRE SERVICES", R.drawable.sidebarcentreservices, DetailType.CentreServices));
          }

          RealmList<FAQ> faqs = centre.getFaqs();
          if (faqs.size() > 0) {
            if(faqs.size() == 1 && faqs.get(0).getUrl() != null)
              items.add(new CentreContent.CentreContentItem("FAQs", R.drawable.sidebarcentrefaq, DetailType.Faqs, faqs.get(0).getUrl()));
            else
              items.add(new CentreContent.CentreContentItem("FAQs", R.drawable.sidebarcentrefaq, DetailType.Faqs));
          }

          // Gift cards are added without a URL whatever their count.
          if (centre.getGiftCards().size() > 0)
            items.add(new CentreContent.CentreContentItem("GIFT CARDS", R.drawable.sidebarcentregiftcards, DetailType.GiftCards));

          RealmList<Career> careers = centre.getCareers();
          if (careers.size() > 0) {
            if(careers.size() == 1 && careers.get(0).getUrl() != null)
              items.add(new CentreContent.CentreContentItem("CAREERS", R.drawable.sidebarcentrecareers, DetailType.Careers, careers.get(0).getUrl()));
            else
              items.add(new CentreContent.CentreContentItem("CAREERS", R.drawable.sidebarcentrecareers, DetailType.Careers));
          }

          RealmList<LocationAndParking> locationAndParkings = centre.getLocationsAndParking();
          if (locationAndParkings.size() > 0) {
            if(locationAndParkings.size() == 1 && locationAndParkings.get(0).getUrl() != null)
              items.add(new CentreContent.CentreContentItem("LOCATION & PARKING", R.drawable.sidebarcentrelocationandparking, DetailType.LocationParking, locationAndParkings.get(0).getUrl()));
            else
              items.add(new CentreContent.CentreContentItem("LOCATION & PARKING", R.drawable.sidebarcentrelocationandparking, DetailType.LocationParking));
          }

          RealmList<TourismAndVisitors> tourismAndVisitors = centre.getTourismAndVisitors();
          if (tourismAndVisitors.size() > 0) {
            if(tourismAndVisitors.size() == 1 && tourismAndVisitors.get(0).getUrl() != null)
              items.add(new CentreContent.CentreContentItem("TOURISM & VISITORS", R.drawable.sidebarcentretourism, DetailType.Tourism, tourismAndVisitors.get(0).getUrl()));
            else
              items.add(new CentreContent.CentreContentItem("TOURISM & VISITORS", R.drawable.sidebarcentretourism, DetailType.Tourism));
          }
          // Contact and feedback rows are added for every centre, with no check on stored data.
          items.add(new CentreContent.CentreContentItem("CONTACT US", R.drawable.sidebarcentrecontact, DetailType.Contact));
          items.add(new CentreContent.CentreContentItem("FEEDBACK", R.drawable.sidebarcentrefeedback, DetailType.Feedback));
        }
        return items;
    }

    private void selectItem(int position) {
        // The position is recorded even when the list or callbacks are absent, so
        // onSaveInstanceState still saves the latest tap.
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }

        // Callbacks are null after onDetach, so a tap then only updates the checked row.
        if (mCallbacks != null) {
          // The click position indexes the same list the adapter was built from, so it maps
          // straight to the tapped item.
          CentreContent.CentreContentItem item = mAdapter.getItem(position);
          mCallbacks.onNavigationDrawerItemSelected(item);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // The original ClassCastException is replaced by one naming the required interface.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the old activity and selectItem
        // skips the callback.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here and read back in onCreate under the same key.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_example item only shows a toast and consumes the event; any other item goes
        // to the superclass.
        if (item.getItemId() == R.id.action_example) {
            Toast.makeText(getActivity(), "Example action.", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private ActionBar getActionBar() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(CentreContent.CentreContentItem item);
    }
}
