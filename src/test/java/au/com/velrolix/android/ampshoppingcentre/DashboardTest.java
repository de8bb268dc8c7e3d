/*
 * Checks the main screen after a synced launch: the banner pager, the content category list and
 * the shortcut buttons. Each check taps a view, then either reads the intent the tap started or
 * opens the next activity with AppHost.follow.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.list.ShoppingListActivity;
import au.com.velrolix.android.ampshoppingcentre.user.LoginActivity;
import au.com.velrolix.android.ampshoppingcentre.user.ParkingActivity;
import au.com.velrolix.android.ampshoppingcentre.user.SignUpActivity;
import au.com.velrolix.android.ampshoppingcentre.user.WhySignUp.WhySignUpActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The middle panel: banners, content categories and the dashboard's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void bannerTapOpensItsLinkAndARelativeLinkGoesOnTheCentresAddress() throws Exception {
        Activity main = AppHost.launchSynced();
        String base = System.getProperty("amp.api.url");
        ViewPager pager = (ViewPager) main.findViewById(R.id.banner_view_pager);
        // Three banners. Moving to the middle page makes the pager keep a page on each side under
        // its default offscreen limit of one, so all three are children that can be clicked.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        // A set, because the order of the pager's children need not match the adapter's order.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            AppHost.click(((ViewGroup) pager.getChildAt(i)).findViewById(R.id.imageView));
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.add(intent.getStringExtra("title") + " " + intent.getStringExtra("url"));
        }
        // Relative banner links end up on the API base, as does the offers link, which has a type
        // query instead of an id.
        assertEquals(new HashSet<>(Arrays.asList("Winter fashion week " + base + "/content.aspx?id=5102",
                "School holiday craft " + base + "/content.aspx?id=5103",
                "This week's offers " + base + "/content.aspx?type=offer")), opened);
    }

    @Test
    public void contentCategoriesShowInOrderAndOpenTheirPage() throws Exception {
        Activity main = AppHost.launchSynced();
        String base = System.getProperty("amp.api.url");
        // The list inside category_container, not the drawer's list, which uses the same id.
        ListView list = (ListView) main.findViewById(R.id.category_container).findViewById(R.id.list_view);
        assertEquals(Arrays.asList("What's On", "Events at the centre", "News", "Stories from our stores", "Offers", "Deals this week"),
                AppHost.texts(list));
        AppHost.waitForPicture((ImageView) list.getChildAt(0).findViewById(R.id.image_view));

        // The second row is News; its page must load the article-type content URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity page = AppHost.follow(main);
        assertEquals("News", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(base + "/content.aspx?type=article", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        Activity main = AppHost.launchSynced();
        int[] buttons = {R.id.button_favourites, R.id.button_events, R.id.button_list, R.id.button_parking,
                R.id.sign_in_button, R.id.sign_up_button, R.id.why_sign_up_button};
        Class<?>[] screens = {ArticleCategoryActivity.class, ArticleCategoryActivity.class, ShoppingListActivity.class,
                ParkingActivity.class, LoginActivity.class, SignUpActivity.class, WhySignUpActivity.class};
        // follow consumes each started intent, so every pass checks the screen its own button
        // opened. Favourites and events both lead to ArticleCategoryActivity.
        for (int i = 0; i < buttons.length; i++) {
            AppHost.click(main.findViewById(buttons[i]));
            assertEquals(screens[i], AppHost.follow(main).getClass());
        }
    }

}
