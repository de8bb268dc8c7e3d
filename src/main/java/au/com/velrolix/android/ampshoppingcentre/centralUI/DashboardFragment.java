/*
 * Runs the dashboard: a banner pager built from Banner rows, buttons that open other activities,
 * and a panel that shows either sign-in buttons or the user's picture, chosen by whether a User
 * row exists. onCreateView injects the views, onResume opens a Realm instance and rebuilds the
 * pager and the panel from it, and onPause closes that instance. The host must call setListener
 * before the fragment resumes, because a signed-out resume and a tap on the user image both call
 * the listener. The first signed-in resume of an instance also fetches a sign-in popup address in
 * the background and opens it if present.
 */
package au.com.velrolix.android.ampshoppingcentre.centralUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreSignInPopup;
import au.com.velrolix.android.ampshoppingcentre.apimodel.SignInPopupResult;
import au.com.velrolix.android.ampshoppingcentre.list.ShoppingListActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Banner;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.LoginActivity;
import au.com.velrolix.android.ampshoppingcentre.user.ParkingActivity;
import au.com.velrolix.android.ampshoppingcentre.user.SignUpActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.user.WhySignUp.WhySignUpActivity;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardFragment extends Fragment {

    @InjectView(R.id.signin_dashboard)
    ViewGroup mSignInDashboard;

    @InjectView(R.id.user_dashboard)
    ViewGroup mUserDashboard;

    @InjectView(R.id.user_imageview)
    ImageView mUserImageView;

    @InjectView(R.id.banner_view_pager)
    ViewPager mAdViewPager;

    @InjectView(R.id.page_indicator)
    CirclePageIndicator mPageIndicator;

    private DashboardFragmentListener mListener;

    /** Open from onResume to onPause, so the banner pager can read its results. */
    private Realm mRealm;

    private Subscription mPopupSubscription;

    /**
     * Set as soon as the popup request starts, so later resumes of the same instance never request
     * it again. As a plain field it starts at false in every new fragment instance.
     */
    private Boolean hasShownPopup = false;

    public DashboardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ButterKnife.inject(this, rootView);

        Helper.disableTouchTheftForViewsWithClass(Button.class, rootView);
        Helper.disableTouchTheftForViewsWithClass(ImageButton.class, rootView);
        Helper.disableTouchTheft(mUserImageView);
        Helper.disableTouchTheft(mAdViewPager);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh instance is needed on each resume because onPause closes the previous one, and
        // the queries below would otherwise run on a closed instance.
        mRealm = Realm.getDefaultInstance();

        RealmResults<Banner> banners = mRealm.where(Banner.class).findAll();
        AdViewPagerAdapter viewPagerAdapter = new AdViewPagerAdapter(getActivity(), banners);
        // A new adapter is built on each resume, so the pager shows the Banner rows that exist at
        // that time, and the indicator is pointed at the pager again below.
        mAdViewPager.setAdapter(viewPagerAdapter);

        //Set the page indicator to control the view pager
        mPageIndicator.setViewPager(mAdViewPager);

        // Manage logged in state

        User user = mRealm.where(User.class).findFirst();

        boolean forceLogin = false;
        // With forceLogin false, the choice rests only on whether any User row exists, and the
        // first row found is taken as the signed-in user.
        if (user == null || forceLogin) {
            //User not logged in, show login buttons
            mUserDashboard.setVisibility(View.GONE);
            mSignInDashboard.setVisibility(View.VISIBLE);
            // Requires setListener to have been called, since mListener is dereferenced here
            // without a null check.
            mListener.dashboardCloseUserDashboard();
        } else {
            //User logged in, show profile image
            mUserDashboard.setVisibility(View.VISIBLE);
            mSignInDashboard.setVisibility(View.GONE);

            // getProfilePic is dereferenced, so it must not be null. An empty value leaves the
            // image view unchanged.
            if (!user.getProfilePic().isEmpty()) {
                Picasso.with(getActivity()).load(user.getProfilePic()).into(mUserImageView);
            }

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where onNext can start an activity. The subscription is kept so that onDetach can
            // cancel it.
            if (!hasShownPopup) {
                // Show user sign in popup
                mPopupSubscription = UserController.getInstance().getSigninPopupURL()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<AMPShoppingCentreSignInPopup>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged. Because hasShownPopup is already true,
                                // no later resume of this instance retries the request.
                                Logger.e("Error getting sign in popup: " + e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(AMPShoppingCentreSignInPopup ampShoppingCentreSignInPopup) {
                                SignInPopupResult popupResult = ampShoppingCentreSignInPopup.getResult();
                                // Opens the page only when the response carries a result with a
                                // url. A missing result or url ends the flow without any message.
                                if (popupResult != null && popupResult.getUrl() != null) {
                                    //Show popup
                                    Intent intent = new Intent(getActivity(), ArticleCategoryActivity.class);
                                    intent.putExtra("url", popupResult.getUrl());
                                    intent.putExtra("title", popupResult.getTitle());
                                    startActivity(intent);
                                }
                            }
                        });

                // Set right after subscribing rather than on success, so a slow or failed request
                // still counts as shown.
                hasShownPopup = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mRealm stays non-null after closing and is replaced by the next onResume.
        mRealm.close();
    }

    @Override
    public void onDetach() {
        // Nulled on detach, so a host that reattaches this fragment must call setListener again.
        mListener = null;
        // A popup that arrives later would start its page from a detached fragment.
        if (mPopupSubscription != null) {
            mPopupSubscription.unsubscribe();
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which releases the view fields so the fragment keeps no views
        // of the destroyed hierarchy.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.button_list)
    public void listTapped() {
        Intent intent = new Intent(getActivity(), ShoppingListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_favourites)
    public void favouritesTapped() {
        Intent intent = new Intent(getActivity(), ArticleCategoryActivity.class);

        StringBuilder url = new StringBuilder();
        // The address is the backend base plus the favourite stores path, with the centre_id
        // string resource as the value of the key query parameter.
        url.append("https://backend.mallservice.example");
        url.append("/app/favouritestores");
        url.append("?key=");
        url.append(getString(R.string.centre_id));

        intent.putExtra("url", url.toString());
        intent.putExtra("title", "Favourites");
        startActivity(intent);
    }

    @OnClick(R.id.button_events)
    public void eventsTapped() {
        Intent intent = new Intent(getActivity(), ArticleCategoryActivity.class);

        StringBuilder url = new StringBuilder();
        // Built the same way as in favouritesTapped, with the favourite events path instead.
        url.append("https://backend.mallservice.example");
        url.append("/app/favouriteevents");
        url.append("?key=");
        url.append(getString(R.string.centre_id));

        intent.putExtra("url", url.toString());
        intent.putExtra("title", "Events");
        startActivity(intent);
    }

    @OnClick(R.id.sign_in_button)
    public void signInTapped(View view) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sign_up_button)
    public void signUpPressed(View view) {
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.why_sign_up_button)
    public void whySignUpTapped(View view) {
        Intent intent = new Intent(getActivity(), WhySignUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_imageview)
    public void userImageTapped(View view) {
        // Passes the tap to the host through the listener, which must have been set.
        mListener.dashboardUserTapped();
    }

    @OnClick(R.id.button_parking)
    public void parkingTapped(View view) {
        Intent intent = new Intent(getActivity(), ParkingActivity.class);
        startActivity(intent);
    }


    private void showBannerLink(String bannerTitle, String bannerURL) {
        Intent intent = new Intent(getActivity(), ArticleCategoryActivity.class);
        String url = bannerURL;

        // Prepend the centre's web address to relative links
        if (url.startsWith("/"))
        {
            Realm realm = Realm.getDefaultInstance();
            Centre centre = realm.where(Centre.class).findFirst();
            if (centre != null) {
                url = centre.getWeb() + url;
            }
            realm.close();
        }

        // Prepend url protocol if not present
        if (!url.contains("://"))
        {
            url = "https://" + url;
        }

        intent.putExtra("url", url);
        intent.putExtra("title", bannerTitle);
        startActivity(intent);
    }

    public DashboardFragmentListener getListener() {
        return mListener;
    }

    public void setListener(DashboardFragmentListener listener) {
        this.mListener = listener;
    }

    /**
     * Pager adapter over the Banner results. Each page inflates pager_item, loads the banner image
     * with Picasso, and opens the banner's link through showBannerLink when tapped.
     */
    private class AdViewPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        RealmResults<Banner> mBanners = null;

        public AdViewPagerAdapter(Context context, RealmResults<Banner> banners) {
            mBanners = banners;

            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // pager_item must have a LinearLayout root, since destroyItem casts the page object to
            // it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            // The url and title are captured as finals when the page is built, so the click
            // listener can still use them after this method returns.
            final Banner b = mBanners.get(position);
            final String bannerUrl = b.getURL();
            final String bannerTitle = b.getTitle();

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBannerLink(bannerTitle, bannerUrl);
                }
            });

            Picasso.with(mContext).load(b.getImage()).into(imageView);

            // PagerAdapter requires the page to be added to the container here. The returned view
            // is the key that isViewFromObject compares and that destroyItem removes.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Implemented by the host: dashboardUserTapped is called when the profile image is tapped, and
     * dashboardCloseUserDashboard when a resume finds no User row.
     */
    public interface DashboardFragmentListener {
        void dashboardUserTapped();
        void dashboardCloseUserDashboard();
    }


}
