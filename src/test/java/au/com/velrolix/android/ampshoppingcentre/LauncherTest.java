/*
 * Robolectric tests that launch the app through AppHost after its sync and check the launcher's
 * left drawer, banner pager and the drawer's detail screen. The second test drives the support
 * fragment manager directly and flushes pending transactions after each click, so that fragment
 * state can be read at once.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreDetailFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launcher, as the manifest declares it: after the sync the drawer lists the centre's sections
 * and the dashboard its banners; a drawer row shows its screen in the left panel, and back removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void showsTheSyncedSectionsAndBanners() throws Exception {
        Activity activity = AppHost.launchSynced();
        assertTrue(activity instanceof MainActivity);

        List<String> drawer = AppHost.texts(activity.findViewById(R.id.left_drawer));
        // Removing by index shifts the later rows up. The expected list therefore has nine section
        // titles and no hours row, in this exact order.
        drawer.remove(1); // today's hours under TRADING HOURS
        assertEquals(Arrays.asList("TRADING HOURS", "CENTRE SERVICES", "FAQs", "GIFT CARDS", "CAREERS",
                "LOCATION & PARKING", "TOURISM & VISITORS", "CONTACT US", "FEEDBACK"), drawer);
        // The pager's adapter count is the number of banner pages the sync produced.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.banner_view_pager)).getAdapter().getCount());
    }

    @Test
    public void drawerRowShowsItsScreenAndBackRemovesIt() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.launchSynced();
        ListView menu = (ListView) activity.findViewById(R.id.left_drawer).findViewById(R.id.list_view);

        // With a null view, performItemClick still calls the list's item click listener; position
        // and id are both 2.
        menu.performItemClick(null, 2, 2); // FAQs
        // Fragment transactions commit later on the main thread. Running them now lets the lookups
        // below see the new fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        assertTrue(detail instanceof CentreDetailFragment);
        assertTrue(detail.isVisible());
        // The menu fragment is still found by its tag, so it was hidden rather than removed, and
        // back can show it again.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("menu").isHidden());
        assertTrue(AppHost.texts(detail.getView()).contains("FAQs"));

        AppHost.click(detail.getView().findViewById(R.id.toolbar_back));
        activity.getSupportFragmentManager().executePendingTransactions();
        // Back leaves the detail fragment no longer added. The menu, looked up again by its tag,
        // is visible once more.
        assertFalse(detail.isAdded());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("menu").isVisible());
    }
}
