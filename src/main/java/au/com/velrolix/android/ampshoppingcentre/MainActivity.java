/*
 * Hosts the app's main screen and wires its fragments to app-wide events. On first creation it
 * adds the left menu, the right drawer, the dashboard and the category menu under fixed tags. It
 * then starts the data update service, an auto-login and a map update check; after recreation the
 * fragment manager restores those fragments instead. refresh finds fragments by tag and rebuilds
 * their views after a successful data update or login. The left drawer switches between the menu
 * and one detail fragment by hiding and showing the menu. The bus subscription made in onCreate is
 * released in onDestroy.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreContactUs;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreContent;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreDetailFragment;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreTradingHours;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreWebView;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.DetailType;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackActivity;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.NavigationDrawerFragment;
import au.com.velrolix.android.ampshoppingcentre.RightSideBar.RightSideFragment;
import au.com.velrolix.android.ampshoppingcentre.centralUI.CategoryMenuFragment;
import au.com.velrolix.android.ampshoppingcentre.centralUI.DashboardFragment;
import au.com.velrolix.android.ampshoppingcentre.map_updater.MapUpdater;
import au.com.velrolix.android.ampshoppingcentre.service.AMPUpdateService;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.user.UserDashboardFragment;
import au.com.velrolix.android.ampshoppingcentre.util.EventBus;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher: the centre information drawer on the left, the search drawer on the right and
 * the dashboard with the content categories in the middle.
 */
public class MainActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        OnLeftSidebarFragmentInteractionListener, DashboardFragment.DashboardFragmentListener,
        UserDashboardFragment.UserDashboardFragmentListener {

    /**
     * Tags let the activity find fragments again after recreation, when direct references would
     * point at old instances.
     */
    private static final String TAG_MENU = "menu";
    private static final String TAG_DETAIL = "detail";
    private static final String TAG_DASHBOARD = "dashboard";
    private static final String TAG_CATEGORIES = "categories";
    private static final String TAG_USER_DASHBOARD = "user_dashboard";

    /**
     * Held so onDestroy can unsubscribe; without that the bus would keep calling refresh on a
     * destroyed activity.
     */
    private Subscription mDataUpdatedSubscription;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only DataUpdatedEvent passes the filter. Delivery is moved to the main thread because
        // refresh runs fragment transactions.
        mDataUpdatedSubscription = EventBus.bus.toObservable()
                .ofType(AMPUpdateService.DataUpdatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // A failed update leaves the current views untouched.
                    if (event.throwable == null) {
                        refresh(TAG_MENU, TAG_DASHBOARD, TAG_CATEGORIES);
                    }
                });

        ((DrawerLayout) findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // The listener is on the whole DrawerLayout, so closing either drawer resets the
            // category list's scroll.
            @Override
            public void onDrawerClosed(View drawerView) {
                ((CategoryMenuFragment) getSupportFragmentManager().findFragmentByTag(TAG_CATEGORIES)).resetListScroll();
            }
        });

        // Runs only on first creation. After a rotation the restored fragments are reused, and the
        // update, login and map check do not start again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.left_drawer, new NavigationDrawerFragment(), TAG_MENU)
                    .add(R.id.right_drawer, new RightSideFragment())
                    .add(R.id.dashboard_container, new DashboardFragment(), TAG_DASHBOARD)
                    .add(R.id.category_container, new CategoryMenuFragment(), TAG_CATEGORIES)
                    .commit();

            // Starts the service's data update; its result comes back as the DataUpdatedEvent
            // handled above.
            AMPUpdateService.startActionUpdateData(this);
            autoLogin();
            updateMap();
        }
    }

    @Override
    protected void onDestroy() {
        mDataUpdatedSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Listeners are set on attach rather than at creation, so fragments the system restores
        // after recreation are also wired to the new activity.
        super.onAttachFragment(fragment);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).setListener(this);
        } else if (fragment instanceof UserDashboardFragment) {
            ((UserDashboardFragment) fragment).setListener(this);
        }
    }

    /**
     * Login runs on the io scheduler and its result is handled on the main thread. On success the
     * user is saved and the dashboard is rebuilt to show them; any error is only logged.
     */
    private void autoLogin() {
        final UserController userController = UserController.getInstance();
        userController.attemptAutoLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ampShoppingCentre -> {
                    // Takes the user from the first entry of the response's results.
                    userController.saveUser(ampShoppingCentre.getResults().get(0).getUser());
                    refresh(TAG_DASHBOARD);
                }, throwable -> Logger.e("Auto login failed: " + throwable.getMessage()));
    }

    /**
     * Checks for a map update and downloads and installs it only when the check reports one is
     * needed, logging each progress value as a percent. There is no observeOn, so the callbacks
     * run off the main thread and only log.
     */
    private void updateMap() {
        final MapUpdater mapUpdater = new MapUpdater(this);
        mapUpdater.getMapNeedsUpdate()
                .filter(mapUpdate -> mapUpdate.isNeedsUpdate())
                .flatMap(mapUpdate -> mapUpdater.downloadAndInstallMap(mapUpdate.getMapUrl(), mapUpdate.getVersion()))
                .subscribeOn(Schedulers.io())
                .subscribe(progress -> Logger.d("Map download " + progress + "%"),
                        throwable -> Logger.e("Map update failed: " + throwable.getMessage()));
    }

    /**
     * Builds the views of the tagged fragments again, so they show what Realm now holds.
     */
    private void refresh(String... tags) {
        // A tag with no fragment behind it is skipped, so refresh can list tags that are absent.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (String tag : tags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                // Detach then attach in one transaction rebuilds the fragment's view but keeps the
                // fragment. commitAllowingStateLoss is used because bus and login callbacks can
                // arrive after the state is saved, when commit would throw.
                fragmentManager.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
            }
        }
    }

    // - Left drawer

    @Override
    public void onNavigationDrawerItemSelected(CentreContent.CentreContentItem item) {
        // Trading hours and contact items get their own fragments. Feedback opens a separate
        // activity and returns before any transaction. Every other item shows in a web view if it
        // has a non-empty url, otherwise in a detail fragment.
        Fragment detail;
        switch (item.detailType) {
            case DetailType.TradingHours:
                detail = new CentreTradingHours();
                break;
            case DetailType.Contact:
                detail = new CentreContactUs();
                break;
            case DetailType.Feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                return;
            default:
                // An empty url is treated the same as a missing one.
                if (item.url != null && !item.url.isEmpty()) {
                    detail = CentreWebView.newInstance(item.detailType, item.url);
                } else {
                    detail = CentreDetailFragment.newInstance(item.detailType);
                }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The menu is hidden rather than removed, so it keeps its state; the detail is added to
        // the same container under TAG_DETAIL.
        fragmentManager.beginTransaction()
                .hide(fragmentManager.findFragmentByTag(TAG_MENU))
                .add(R.id.left_drawer, detail, TAG_DETAIL)
                .commit();
    }

    @Override
    public void onCentreDetailBackButton(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Undoes onNavigationDrawerItemSelected: the detail is removed and the hidden menu is
        // shown again in one transaction.
        fragmentManager.beginTransaction()
                .remove(fragment)
                .show(fragmentManager.findFragmentByTag(TAG_MENU))
                .commit();
    }

    // - User dashboard overlay

    @Override
    public void dashboardUserTapped() {
        // replace leaves at most one user dashboard in the container, however often the user is
        // tapped.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_dashboard_container, new UserDashboardFragment(), TAG_USER_DASHBOARD)
                .commit();
    }

    @Override
    public void dashboardCloseUserDashboard() {
        // Looked up by tag, so calling this with no overlay open does nothing.
        Fragment userDashboard = getSupportFragmentManager().findFragmentByTag(TAG_USER_DASHBOARD);
        if (userDashboard != null) {
            userDashboardRequestClose(userDashboard);
        }
    }

    @Override
    public void userDashboardRequestClose(Fragment childFragment) {
        // Used both when the overlay asks to close and through dashboardCloseUserDashboard.
        getSupportFragmentManager().beginTransaction().remove(childFragment).commit();
    }
}
