package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app's launcher under Robolectric against the backend
 * replacement and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launchSynced();
        System.out.println("== " + activity.getTitle() + " ==");
        System.out.println("Left drawer: " + AppHost.texts(activity.findViewById(R.id.left_drawer)));
        ViewPager banners = (ViewPager) activity.findViewById(R.id.banner_view_pager);
        System.out.println("Banners: " + banners.getAdapter().getCount());
        System.out.println("Dashboard: " + AppHost.texts(activity.findViewById(R.id.dashboard_container)));
        System.out.println("Categories: " + AppHost.texts(activity.findViewById(R.id.category_container)));
        System.out.println("Right drawer: " + AppHost.texts(activity.findViewById(R.id.right_drawer)));
    }
}
