/*
 * Shows the contact details of the first Centre stored in the default Realm: two images, the
 * address, management text and the phone number. The visit and management buttons switch which of
 * two panels is shown. The social and phone buttons each open their own Realm, read one value from
 * the Centre and close it, then start an external activity with that value. onAttach requires the
 * host activity to be an OnLeftSidebarFragmentInteractionListener, which backPressed uses to hand
 * navigation back to the activity.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.AMPApplication;
import au.com.velrolix.android.ampshoppingcentre.OnLeftSidebarFragmentInteractionListener;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

public class CentreContactUs extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so backPressed relies on it only while attached;
     * setListener can also replace it.
     */
    private OnLeftSidebarFragmentInteractionListener mListener;
    /**
     * The injected fields are package-private because the injector assigns them directly; they
     * stay null until ButterKnife.inject runs.
     */
    @InjectView(R.id.centremanagement_layout)ViewGroup mCentreManagementLayout;
    @InjectView(R.id.externalmap_layout)ViewGroup mMapLayout;
    @InjectView(R.id.imageview_map)ImageView mMapImageView;
    @InjectView(R.id.imageview_centremap)ImageView mCentreMapImageView;
    @InjectView(R.id.textview_address)TextView mAddressTextView;
    @InjectView(R.id.textview_management)TextView mManagementTextView;
    @InjectView(R.id.button_phone)
    Button mPhoneButton;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_centre_contact_us, container,	false);
        // Must come before any use of the fields below, which are null until this call fills them.
        ButterKnife.inject(this,rootView);
        Realm realm = Realm.getDefaultInstance();
         // Uses whichever Centre the query returns first; the lines below read from it directly.
         Centre centre = realm.where(Centre.class).findFirst();
        // Picasso is asked to load an image only when the URL is non-null and non-empty; otherwise
        // the ImageView keeps what the layout gives it.
        if(centre.getCentremanagementimage() != null && !centre.getCentremanagementimage().isEmpty()) {
            Picasso.with(getActivity()).load(centre.getCentremanagementimage()).into(mCentreMapImageView);
        }
        if(centre.getGooglemapimage() != null && !centre.getGooglemapimage().isEmpty()) {
            Picasso.with(getActivity()).load(centre.getGooglemapimage()).into(mMapImageView);
        }
        // Joins the two address parts with a comma, for example "1 Main St" and "Townsville"
        // become "1 Main St, Townsville".
        mAddressTextView.setText(centre.getAddress1() + ", " + centre.getAddress2());
        mManagementTextView.setText(centre.getCentremanagementcopy());
        mPhoneButton.setText(centre.getPhone());


        // Closed only after every value has been copied out, because a Realm object cannot be read
        // once its Realm is closed.
        realm.close();
        return rootView;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
           // Both casts sit inside the try, so a failure in either one is reported with the same
           // rethrown message.
           mListener =  (OnLeftSidebarFragmentInteractionListener) activity;
            final AMPApplication application = (AMPApplication) getActivity().getApplication();
            Tracker tracker = application.getDefaultTracker();
            // A screen-view hit named "Contact us" is sent on every attach.
            tracker.setScreenName("Contact us");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached activity.
        mListener = null;
    }


    @OnClick(R.id.toolbar_back)
    public void backPressed(final View view) {
      // Passes the fragment itself so the activity can decide how to leave this screen.
      mListener.onCentreDetailBackButton(this);
    }


    @OnClick(R.id.button_visit)
    public void visitPressed(final View view) {
        // The two buttons keep exactly one panel visible; GONE also removes the hidden panel from
        // layout, so it takes no space.
        mMapLayout.setVisibility(View.VISIBLE);
        mCentreManagementLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_management)
    public void managementPressed(final View view) {
        mMapLayout.setVisibility(View.GONE);
        mCentreManagementLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_facebook)
    public void facebookPressed(final View view) {
        // Each social handler reads its URL before closing the Realm and starts the activity after
        // closing; ACTION_VIEW lets the system choose an app that can open the URL.
        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(centre.getFacebook_url()));
        realm.close();
        startActivity(i);
    }

    @OnClick(R.id.button_twitter)
    public void twitterPressed(final View view) {
        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(centre.getTwitter_url()));
        realm.close();
        startActivity(i);
    }

    @OnClick(R.id.button_pinterest)
    public void pinterestPressed(final View view) {
        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(centre.getPinterest_url()));
        realm.close();
        startActivity(i);
    }

    @OnClick(R.id.button_instagram)
    public void instagramPressed(final View view) {
        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(centre.getInstagram_url()));
        realm.close();
        startActivity(i);
    }

    @OnClick(R.id.button_phone)
    public void phonePressed(final View view) {
        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel://"+centre.getPhone()));
        realm.close();
        startActivity(i);
    }

    /**
     * Together with setListener, this lets the listener be read or supplied apart from onAttach.
     */
    public OnLeftSidebarFragmentInteractionListener getListener() {
        return mListener;
    }

    public void setListener(OnLeftSidebarFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }
}
