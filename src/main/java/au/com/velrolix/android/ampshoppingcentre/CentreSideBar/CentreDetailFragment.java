/*
 * Shows one kind of shopping-centre detail, chosen by a type string. newInstance stores the string
 * in the arguments, onCreate reads it back, and onCreateView binds the views, sets the toolbar
 * title and icon for that type and calls the matching loader. Each loader opens the default Realm,
 * copies every record's upper-cased title and body into plain row objects, closes Realm, gives the
 * rows to a ContentAdapter on the list view and reports a screen view to the analytics tracker.
 * The host activity must implement OnLeftSidebarFragmentInteractionListener, which receives
 * back-button presses.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.AMPApplication;
import au.com.velrolix.android.ampshoppingcentre.OnLeftSidebarFragmentInteractionListener;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Career;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.CentreService;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FAQ;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.GiftCard;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.LocationAndParking;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitors;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class CentreDetailFragment extends Fragment {

    /**
     * Bundle key under which the detail type string travels from newInstance to onCreate.
     */
    private static final String ARG_DETAIL = "param1";
    @InjectView(R.id.toolbar_text)
    TextView mToolbarText;
    @InjectView(R.id.toolbar_icon)
    ImageView mToolbarIcon;
    @InjectView(R.id.heading_text)
    TextView mHeadingText;
    @InjectView(R.id.list_view)
    ListView listView;
    /**
     * One of the lower-case keys matched by the switches below, such as "services" or "faqs"; it
     * stays null when the fragment has no arguments.
     */
    private String mDetailType;

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so backPressed can reach it
     * only while the fragment is attached.
     */
    private OnLeftSidebarFragmentInteractionListener mListener;

    public CentreDetailFragment() {

    }

    /**
     * The type goes through the arguments rather than a field so that the framework can hand it
     * back when it recreates the fragment.
     */
    public static CentreDetailFragment newInstance(String detailType) {
        CentreDetailFragment fragment = new CentreDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DETAIL, detailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDetailType = getArguments().getString(ARG_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_centre_detail, container, false);

        // Binding has to come before the heading update and the loaders, because they all write to
        // the injected views.
        ButterKnife.inject(this, rootView);

        updateHeadingForCentreDetail(mDetailType);

        // "tradinghours" and "feedback" match but load no list. Any key not listed here, such as
        // "contact", falls through with only the heading set, so the list stays empty.
        switch (mDetailType) {
            case "services":
                loadForCentreServices();
                break;
            case "locationandparking":
                loadForLocationParking();
                break;
            case "giftcards":
                loadForGiftCards();
                break;
            case "tradinghours":
                break;
            case "feedback":
                break;
            case "faqs":
                loadForFAQ();
                break;
            case "careers":
                loadForCareers();
                break;
            case "tourism":
                loadForTourism();
                break;
        }



        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here, at attach time, rather than
            // on the first back press.
            mListener = (OnLeftSidebarFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.toolbar_back)
    public void backPressed(View view) {
        // Passes this fragment to the host, which decides how to leave the detail screen.
        mListener.onCentreDetailBackButton(this);
    }

    /**
     * Title and icon are chosen by the same key as the loader. A key with no case here leaves the
     * toolbar as the layout declares it.
     */
    private void updateHeadingForCentreDetail(String detailType) {
        switch (detailType) {
            case "tradinghours":
                mToolbarText.setText("TRADING HOURS");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentretradinghours));
                break;
            case "services":
                mToolbarText.setText("CENTRE SERVICES");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentreservices));
                break;
            case "giftcards":
                mToolbarText.setText("GIFT CARDS");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentregiftcards));
                break;
            case "locationandparking":
                mToolbarText.setText("LOCATION & PARKING");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrelocationandparking));
                break;
            case "faqs":
                mToolbarText.setText("FAQs");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrefaq));
                break;
            case "contact":
                mToolbarText.setText("CONTACT US");
                mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrecontactus));
                break;
            case "careers":
                mToolbarText.setText("CAREERS");
                mToolbarIcon.setImageResource(R.drawable.headingcentrecareers);
                break;
            case "tourism":
                mToolbarText.setText("TOURISM & VISITORS");
                mToolbarIcon.setImageResource(R.drawable.headingcentretourism);
                break;

        }
    }

    /**
     * Needs an attached activity, because the tracker comes from its application object. Each
     * loader calls this last, from inside onCreateView, when the activity is present.
     */
    private void trackScreenOpened(String screenName)
    {
        AMPApplication application = (AMPApplication) getActivity().getApplication();
        Tracker tracker = application.getDefaultTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Reads every CentreService into list rows, in the order Realm returns them; an empty table
     * gives an empty list.
     */
    private void loadForCentreServices() {
        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<CentreService> realmResult = realmInstance.where(CentreService.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        // Title and body are copied into plain strings before the close below, because Realm
        // objects cannot be read once their instance is closed. The adapter then holds only the
        // copies.
        for(CentreService service: realmResult)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            // The headline is shown in capitals: a title of "Parents room" appears as "PARENTS
            // ROOM".
            rowDetail.headline = service.getTitle().toUpperCase();
            rowDetail.detail = service.getBody();
            adapterItems.add(rowDetail);
        }

        // Balances the getDefaultInstance call above, so this Realm instance is open only while
        // the rows are copied.
        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        trackScreenOpened("Centre Services");
    }

    /**
     * Follows the same copy, close and bind steps as the services loader, over GiftCard records.
     */
    private void loadForGiftCards() {
        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<GiftCard> realmResult = realmInstance.where(GiftCard.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        for(GiftCard giftcard: realmResult)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            rowDetail.headline = giftcard.getTitle().toUpperCase();
            rowDetail.detail = giftcard.getBody();
            adapterItems.add(rowDetail);
        }

        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        trackScreenOpened("Gift Cards");
    }

    /**
     * Follows the same steps over LocationAndParking records.
     */
    private void loadForLocationParking() {
        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<LocationAndParking> realmResults = realmInstance.where(LocationAndParking.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        for(LocationAndParking locationAndParking: realmResults)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            rowDetail.headline = locationAndParking.getTitle().toUpperCase();
            rowDetail.detail = locationAndParking.getBody();
            adapterItems.add(rowDetail);
        }

        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        trackScreenOpened("Location & Parking");
    }

    /**
     * Shows the heading view with whatever text the layout gives it, then loads FAQ records like
     * the other loaders.
     */
    private void loadForFAQ() {

        mHeadingText.setVisibility(View.VISIBLE);

        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<FAQ> realmResults = realmInstance.where(FAQ.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        for(FAQ faq: realmResults)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            rowDetail.headline = faq.getTitle().toUpperCase();
            rowDetail.detail = faq.getBody();
            adapterItems.add(rowDetail);
        }

        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        trackScreenOpened("FAQ's");
    }

    /**
     * Follows the same steps over Career records, then shows the heading with a fixed intro line
     * under the toolbar.
     */
    private void loadForCareers() {
        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<Career> realmResults = realmInstance.where(Career.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        for(Career career: realmResults)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            rowDetail.headline = career.getTitle().toUpperCase();
            rowDetail.detail = career.getBody();
            adapterItems.add(rowDetail);
        }

        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        mHeadingText.setVisibility(View.VISIBLE);
        mHeadingText.setText("Looking for a job in retail? View the job opportunities available.");

        trackScreenOpened("Careers");
    }

    /**
     * Follows the same steps over TourismAndVisitors records; whether the heading line appears
     * depends on the build's app name.
     */
    private void loadForTourism() {
        Realm realmInstance =  Realm.getDefaultInstance();

        RealmResults<TourismAndVisitors> realmResults = realmInstance.where(TourismAndVisitors.class).findAll();

        ArrayList<ContentAdapter.CentreRowContent> adapterItems = new ArrayList<ContentAdapter.CentreRowContent>();

        for(TourismAndVisitors tourismAndVisitors: realmResults)
        {
            ContentAdapter.CentreRowContent rowDetail = new ContentAdapter.CentreRowContent();
            rowDetail.headline = tourismAndVisitors.getTitle().toUpperCase();
            rowDetail.detail = tourismAndVisitors.getBody();
            adapterItems.add(rowDetail);
        }

        realmInstance.close();

        ContentAdapter adapter = new ContentAdapter(getActivity(),R.layout.centre_detail_cell, adapterItems);
        listView.setAdapter(adapter);

        String appName = getResources().getString(R.string.app_name);
        // The heading is shown only when the app_name string resource equals one particular centre
        // name. For every other value it is hidden with GONE, so it also takes no space.
        if (appName.equals("Karrinyup"))
        {
            mHeadingText.setVisibility(View.VISIBLE);
            mHeadingText.setText("While on holiday, save a day for Karrinyup, Perth's premier retail venue north of the river.");
        }
        else {
            mHeadingText.setVisibility(View.GONE);
        }

        trackScreenOpened("Tourism");
    }

}
