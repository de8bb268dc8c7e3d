/*
 * Shows one store's detail screen: a header with logo, name and centre hours, a four-page
 * ViewPager driven by tab buttons, and phone, favourite, share and close actions. onCreate binds
 * the views, opens a Realm, loads the Store whose id came in the intent, fills the header through
 * setStore and builds the pages, each given the same Store. Tab taps and focus changes go through
 * updateSelectionPosition, which slides the indicator under a button and turns the pager to that
 * button's index in mPagerButtons. The one Realm serves the store lookup, the favourite check and
 * the hours text, and is closed in onDestroy.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.AMPApplication;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserFavourite;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.util.TradingHoursHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShopDisplayActivity extends AppCompatActivity {

    /**
     * Intent extra key for the store id; newIntent sets it and onCreate reads it, and a missing or
     * unknown id ends in an exception in onCreate.
     */
    public static final String EXTRA_STORE_ID = "storeid";

    @InjectView(R.id.logo_image_view)
    ImageView mLogoImageView;

    @InjectView(R.id.text_shop_name)
    TextView mShopNameTextView;

    @InjectView(R.id.text_shop_openinghours)
    TextView mOpeningHoursTextView;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.selection_indicator)
    View mSelectionIndicator;

    @InjectView(R.id.button_phone)
    Button mPhoneButton;

    @InjectView(R.id.button_favourites)
    ImageButton mFavouritesButton;

    @InjectView(R.id.button_info)
    ImageButton mInfoButton;

    @InjectView(R.id.button_events)
    ImageButton mEventsButton;

    @InjectView(R.id.button_hours)
    ImageButton mHoursButton;

    @InjectView(R.id.button_pin)
    ImageButton mPinButton;

    /**
     * Tab buttons in page order; a button's index here is the pager page it selects, so this order
     * must match the fragment list built in onCreate.
     */
    ImageButton[] mPagerButtons;


    /**
     * Opened in onCreate and closed in onDestroy; mStore is read through it and is only usable
     * while it is open.
     */
    private Realm mRealm;

    private Store mStore;
    private FragmentPagerAdapter mPagerAdapter;

    /**
     * Builds the explicit intent onCreate expects, carrying the store id under EXTRA_STORE_ID.
     */
    public static Intent newIntent(Context context, String storeId) {
        Intent intent = new Intent(context, ShopDisplayActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_display);

        // Injection must come before anything that reads the injected fields, including the button
        // array below and setStore.
        ButterKnife.inject(this);

        mPagerButtons = new ImageButton[] {mInfoButton, mEventsButton, mHoursButton, mPinButton};
        mSelectionIndicator.bringToFront();

        // The Realm is opened before setStore, which reads hours from it, and before isFavourite,
        // which queries it.
        mRealm = Realm.getDefaultInstance();
        String storeId = getIntent().getExtras().getString(EXTRA_STORE_ID);
        Store store = mRealm.where(Store.class).equalTo("id", storeId).findFirst();
        // An id with no matching Store stops the screen here rather than leaving mStore null for
        // the handlers below.
        if (store == null) {
            throw new IllegalStateException("Store could not be found with id " + storeId);
        }
        setStore(store);

        mPhoneButton.setText(store.getPhone());

        StoreDetailsFragment storeDetailsFragment = new StoreDetailsFragment();
        storeDetailsFragment.setStore(store);

        StoreOffersFragment storeOffersFragment = new StoreOffersFragment();
        storeOffersFragment.setStore(store);

        StoreTradingHoursFragment storeTradingHoursFragment = new StoreTradingHoursFragment();
        storeTradingHoursFragment.setStore(store);

        StoreLocationFragment storeLocationFragment = new StoreLocationFragment();
        // The location page is always labelled level 1, whatever the store.
        storeLocationFragment.setLevelName("1");
        storeLocationFragment.setStore(store);

        // Page order is details, offers, hours, location, matching mPagerButtons, so the info
        // button shows details and the pin button shows location.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(storeDetailsFragment);
        fragments.add(storeOffersFragment);
        fragments.add(storeTradingHoursFragment);
        fragments.add(storeLocationFragment);

        mPagerAdapter = new StoreFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);

        // The favourite image reflects the stored favourite even when no user is logged in; the
        // button is then hidden below.
        int favouriteImage = (isFavourite()) ? R.drawable.buttonfavouriteon : R.drawable.buttonfavourite;
        mFavouritesButton.setImageResource(favouriteImage);

        // The favourite button is enabled and visible only when there is a current user.
        boolean isLoggedIn = !(UserController.getInstance().getCurrentUser() == null);
        mFavouritesButton.setEnabled(isLoggedIn);
        if (UserController.getInstance().getCurrentUser() == null){
            mFavouritesButton.setVisibility(View.GONE);
        }else{
            mFavouritesButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AMPApplication application = (AMPApplication) getApplication();
        Tracker tracker = application.getDefaultTracker();
        // Logs a view event labelled with the store name on each resume; getStore is non-null here
        // because onCreate throws otherwise.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_store_details))
                .setAction(getString(R.string.analytics_view))
                .setLabel(getStore().getName())
                .build());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * True when any UserFavourite row has this store's id as its nodeId; needs mRealm and mStore
     * to be set.
     */
    private boolean isFavourite(){
        UserFavourite favourite = mRealm.where(UserFavourite.class).equalTo("nodeId", mStore.getId()).findFirst();
        return favourite != null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Screen positions are only known after layout, so the indicator is placed here. This runs
        // on every focus gain, so the indicator goes back under the page the pager shows.
        updateSelectionPosition(mPagerButtons[mViewPager.getCurrentItem()]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shop_display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm before the superclass teardown; objects read from it, mStore included,
        // must not be used after this.
        mRealm.close();
        super.onDestroy();
    }

    public Store getStore() {
        return mStore;
    }

    /**
     * A null store clears the field and leaves the header untouched. Otherwise the logo loads
     * asynchronously through Picasso only for a non-empty image path, the name is shown
     * upper-cased and the hours line comes from mRealm, so mRealm and the injected views must be
     * ready first.
     */
    public void setStore(Store store) {
        mStore = store;

        if (mStore == null) {
            return;
        }

        if (mStore.getImage() != null && !mStore.getImage().isEmpty()) {
            Picasso.with(this)
                    .load(mStore.getImage())
                    .into(mLogoImageView);
        }

        mShopNameTextView.setText(mStore.getName().toUpperCase());

        mOpeningHoursTextView.setText(TradingHoursHelper.getVisitUsString(mRealm));
    }

    private void updateSelectionPosition(ImageButton selectedButton) {
        int[] location = new int[2];
        selectedButton.getLocationOnScreen(location);
        // Centres the indicator under the button: a button at screen x 300 and 100 wide, with a
        // 20-wide indicator, gives 300 + 50 - 10 = 340. Widths are halved by integer division, and
        // they are zero before layout.
        mSelectionIndicator.animate().translationX(location[0] + selectedButton.getWidth() / 2 - mSelectionIndicator.getWidth() / 2).start();

        // indexOf maps the button to its page and the pager then shows it, so a tap on the hours
        // button, index 2, shows the trading hours page.
        int selectedIndex = Arrays.asList(mPagerButtons).indexOf(selectedButton);
        mViewPager.setCurrentItem(selectedIndex);
    }

    @OnClick({R.id.button_info, R.id.button_events, R.id.button_hours, R.id.button_pin})
    public void tabButtonPressed(ImageButton sender) {
        updateSelectionPosition(sender);
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        // Reports a cancelled result to any caller waiting on this screen before closing it.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.button_phone)
    public void phonePressed(View view) {
        Store store = getStore();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialler with the number filled in and places no call itself.
        intent.setData(Uri.parse("tel://" + store.getPhone()));
        startActivity(intent);
    }

    @OnClick(R.id.button_favourites)
    public void favouritesPressed(View view) {
        // The current state is read once before anything changes, so the new image, the local add
        // or remove and the analytics all follow the state before the tap.
        boolean isFavourite = isFavourite();
        int newFavouriteImage = (isFavourite) ? R.drawable.buttonfavourite : R.drawable.buttonfavouriteon;
        mFavouritesButton.setImageResource(newFavouriteImage);
        // Only adding a favourite is logged to analytics; removing one is not.
        if (isFavourite){
            UserController.getInstance().removeFavourite(mStore.getId());
        }else{
            UserController.getInstance().addFavourite(mStore.getId());

            AMPApplication application = (AMPApplication) getApplication();
            Tracker tracker = application.getDefaultTracker();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytics_store_details))
                    .setAction(getString(R.string.analytics_favourited))
                    .setLabel(getStore().getName())
                    .build());
        }

        // The server is asked to toggle in both branches, so its state must match the local state
        // before the tap for the two to stay in step.
        UserController.getInstance().toggleFavouriteOnServer(mStore.getId());
    }

    @OnClick(R.id.share_button)
    public void shareTapped(View view) {
        // Shares the store name as the subject and its web URL as the text through the system
        // chooser.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mStore.getName());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mStore.getUrl());
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

        // The share event is logged as soon as the chooser opens, whether or not the user then
        // picks a target.
        AMPApplication application = (AMPApplication) getApplication();
        Tracker tracker = application.getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_store_details))
                .setAction(getString(R.string.analytics_shared))
                .setLabel(getStore().getName())
                .build());
    }

    /**
     * Static, so it keeps no reference to the activity; it serves the fixed fragment list passed
     * in, and getCount is that list's size, four here.
     */
    private static class StoreFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public StoreFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);

            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
