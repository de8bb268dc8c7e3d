/*
 * Robolectric tests of the right drawer's search, its all-stores and category pickers, and the
 * store screen they lead to. Each starts from AppHost.launchSynced. A picker is driven by clicking
 * a list row and then handing the finished picker's result to its caller with receiveResult;
 * AppHost.follow then yields the screen that result started. Store tabs are read from the pager's
 * fragments, and their HTML from the shadow WebView's last loadDataWithBaseURL. Some tests edit
 * stored stores in a Realm transaction before opening them.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.mapping.MapActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The right drawer: search, all stores and store categories, each opening the store screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndStoresTest {

    @Test
    public void searchShowsStoredAndBackendMatchesAndAStoreResultOpensTheStore() throws Exception {
        Activity main = AppHost.launchSynced();
        View drawer = main.findViewById(R.id.right_drawer);
        EditText large = (EditText) drawer.findViewById(R.id.search_text_large);
        ListView list = (ListView) drawer.findViewById(R.id.list_view);
        large.setText("shoes");
        // Enter on the large field submits the search.
        large.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Results arrive from the backend asynchronously, so this polls until the list is shown
        // with rows.
        AppHost.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);

        // The stored store matches by its description, the backend's rows by name and text
        assertEquals(Arrays.asList("Stride Shoes", "Stride Shoes", "New season fashion arrives", "School shoes fitting week"),
                AppHost.texts(list));
        // Stride Shoes appears twice, from the stored data and from the backend, both with the
        // store icon. The article and the offer follow, each with its own icon.
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ImageView icon = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.icon);
            // getCreatedFromResId gives the resource id the drawable was loaded from.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.iconmessagestore, R.drawable.iconmessagestore, R.drawable.iconmessagearticle,
                R.drawable.iconmessageoffer), icons);

        // Row 1 opens the Stride Shoes store screen.
        list.performItemClick(null, 1, 1);
        assertEquals("STRIDE SHOES", text(AppHost.follow(main), R.id.text_shop_name));
        list.performItemClick(null, 3, 3);
        // The offer row starts a page whose url is the API base, taken from the amp.api.url system
        // property, plus content.aspx with the item's id.
        assertEquals(System.getProperty("amp.api.url") + "/content.aspx?id=4106", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        ((EditText) drawer.findViewById(R.id.search_text)).setText("");
        // Clearing the other search field's text hides the results. The hide may be posted, so
        // this polls.
        AppHost.waitUntil(() -> list.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aFailedSearchLeavesLaterOnesWorking() throws Exception {
        View drawer = AppHost.launchSynced().findViewById(R.id.right_drawer);
        EditText search = (EditText) drawer.findViewById(R.id.search_text);
        ListView list = (ListView) drawer.findViewById(R.id.list_view);
        // Requests to the search feed fail while its path is listed in down.
        AppHost.BACKEND.down.add("/mobilesearchfeed.aspx");
        try {
            search.setText("shoes");
            // This waits until the failing request was really made.
            AppHost.waitUntil(() -> searched("shoes"));
            // A fixed pause gives the failure time to be handled before the backend is restored.
            Thread.sleep(300);
        } finally {
            // Cleared in finally, so that later searches and tests reach a working backend.
            AppHost.BACKEND.down.clear();
        }
        search.setText("bean");
        AppHost.waitUntil(() -> list.getVisibility() == View.VISIBLE && AppHost.texts(list).contains("Bean There Coffee"));
    }

    private static boolean searched(String term) {
        // requests holds each request the backend received; any one containing search=term counts.
        for (String request : AppHost.BACKEND.requests) {
            if (request.contains("search=" + term)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void allStoresListByNameNarrowAsTypedAndOpenThePick() throws Exception {
        Activity main = AppHost.launchSynced();
        AppHost.click(main.findViewById(R.id.allstores_button));
        Activity stores = AppHost.follow(main);
        ListView list = (ListView) stores.findViewById(R.id.store_list);
        // Stores are listed sorted by name.
        assertEquals(Arrays.asList("Bean There Coffee", "Bloom & Petal Florist", "Greenleaf Grocer", "Pageturner Books",
                "Pixel Point Electronics", "Stride Shoes", "Threadline Fashion"), AppHost.texts(list));

        ((EditText) stores.findViewById(R.id.search_text)).setText("p");
        // Bloom & Petal Florist has a P inside its name but is left out, so typing filters on the
        // start of the name, regardless of case.
        assertEquals(Arrays.asList("Pageturner Books", "Pixel Point Electronics"), AppHost.texts(list));
        // Row 1 of the narrowed list is Pixel Point Electronics.
        pick(stores, 1, main);
        assertEquals("PIXEL POINT ELECTRONICS", text(AppHost.follow(main), R.id.text_shop_name));
    }

    @Test
    public void categoriesListTheirStoresAndOpenThePick() throws Exception {
        Activity main = AppHost.launchSynced();
        AppHost.click(main.findViewById(R.id.categories_button));
        Activity categories = AppHost.follow(main);
        assertEquals(Arrays.asList("Fashion", "Food & Drink", "Books & Gifts", "Technology", "Groceries"),
                AppHost.texts(categories.findViewById(R.id.store_list)));

        ((ListView) categories.findViewById(R.id.store_list)).performItemClick(null, 1, 1);
        // Category row 1, Food & Drink, opens a store list of its stores.
        Activity stores = AppHost.follow(categories);
        assertEquals(Arrays.asList("Bean There Coffee", "Greenleaf Grocer"), AppHost.texts(stores.findViewById(R.id.store_list)));
        // The pick finishes the store list and hands its result to the categories screen, which
        // finishes in turn.
        pick(stores, 1, categories);
        assertTrue(categories.isFinishing());
        // The categories screen's result is passed on to the launcher, which opens the chosen
        // store.
        shadowOf(main).receiveResult(categories.getIntent(), shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("GREENLEAF GROCER", text(AppHost.follow(main), R.id.text_shop_name));
    }

    @Test
    public void storeAndCategoryListsTakeARotationWithSearchTextAndStillNarrow() throws Exception {
        Activity main = AppHost.launchSynced();
        for (Object[] screen : new Object[][] {{R.id.allstores_button, "bl", "Bloom & Petal Florist"},
                {R.id.categories_button, "bo", "Books & Gifts"}}) {
            AppHost.click(main.findViewById((Integer) screen[0]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The picker is built from the started intent, so it can be recreated as on a
            // rotation.
            ActivityController<? extends Activity> list = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            AppHost.type(list.get(), R.id.search_text, "b");
            list.recreate();
            // Typed text must still narrow after the recreate: bl leaves only the florist, and bo
            // leaves only Books & Gifts.
            AppHost.type(list.get(), R.id.search_text, (String) screen[1]);
            assertEquals(Arrays.asList(screen[2]), AppHost.texts(list.get().findViewById(R.id.store_list)));
        }
    }

    @Test
    public void storeScreenShowsTheStoreAndItsFourTabs() throws Exception {
        Activity main = AppHost.launchSynced();
        // Left drawer row 1 holds today's centre hours, which the store screen shows as its
        // opening hours.
        String centreHours = AppHost.texts(main.findViewById(R.id.left_drawer)).get(1);
        Activity shop = openStore(main, "Threadline Fashion");
        assertEquals("THREADLINE FASHION", text(shop, R.id.text_shop_name));
        assertEquals(centreHours, text(shop, R.id.text_shop_openinghours));
        // This waits for the logo picture to load.
        AppHost.waitForPicture((ImageView) shop.findViewById(R.id.logo_image_view));

        String info = html(shop, 0);
        for (String shown : new String[]{"store@threadline.example", "<p>Fashion</p>", "Accepts gift cards",
                "Smart and casual clothing for women and men.", "https://threadline.example"}) {
            assertTrue(shown, info.contains(shown));
        }
        AppHost.click(shop.findViewById(R.id.button_events));
        assertTrue(html(shop, 1).contains("<h4>30% off winter jackets</h4>"));
        // The offer's validity line and its small print follow one another in the HTML, separated
        // by a newline.
        assertTrue(html(shop, 1).contains("Valid from 10/06/2024 to 30/06/2024</p>\n<p><small>Second pair of equal or lesser value."));
        AppHost.click(shop.findViewById(R.id.button_hours));
        List<String> hours = AppHost.texts(page(shop, 2));
        // The hours tab lists day and time pairs, so Sunday, the seventh pair, sits at indexes 12
        // and 13.
        assertEquals(Arrays.asList("Monday", "9:00am - 5:30pm"), hours.subList(0, 2));
        assertEquals(Arrays.asList("Sunday", "10:00am - 4:00pm"), hours.subList(12, 14));
        AppHost.click(shop.findViewById(R.id.button_pin));
        assertTrue(html(shop, 3).contains("LEVEL 1, STORE G02"));
        AppHost.click(page(shop, 3).findViewById(R.id.action_button));
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the store id in its storeId extra.
        assertEquals("3102", map.getStringExtra("storeId"));

        AppHost.click(shop.findViewById(R.id.button_phone));
        assertEquals("tel://(02) 5550 0202", shadowOf(shop).getNextStartedActivity().getDataString());
        AppHost.click(shop.findViewById(R.id.share_button));
        // Share starts a chooser, and the share intent itself is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Threadline Fashion", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(System.getProperty("amp.api.url") + "/content.aspx?id=3102", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeWithoutOffersOrLogoStillShowsItsNameAndNoOffers() throws Exception {
        Activity main = AppHost.launchSynced();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // An empty image leaves the store with no logo.
        realm.where(Store.class).equalTo("id", "3104").findFirst().setImage("");
        realm.commitTransaction();
        realm.close();

        Activity shop = openStore(main, "Greenleaf Grocer");
        assertEquals("GREENLEAF GROCER", text(shop, R.id.text_shop_name));
        AppHost.click(shop.findViewById(R.id.button_events));
        // The offers tab shows its empty message in the HTML when the store has no offers.
        assertTrue(html(shop, 1).contains("This store has no offers at the moment."));
    }

    /** Opens the store screen as a user does: All stores in the right drawer, then the store's row. */
    private static Activity openStore(Activity main, String name) throws Exception {
        AppHost.click(main.findViewById(R.id.allstores_button));
        Activity stores = AppHost.follow(main);
        // The row is the store's position among the list's texts. indexOf gives -1 for a name not
        // listed.
        pick(stores, AppHost.texts(stores.findViewById(R.id.store_list)).indexOf(name), main);
        return AppHost.follow(main);
    }

    /** Taps a row of a picker and hands its result back to the activity that started it, as Android does. */
    private static void pick(Activity picker, int row, Activity caller) {
        ((ListView) picker.findViewById(R.id.store_list)).performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        // The picker must finish itself once a row is chosen.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View page(Activity shop, int tab) {
        ViewPager pager = (ViewPager) shop.findViewById(R.id.view_pager);
        // Asserting the current item checks that the tab button moved the pager.
        assertEquals(tab, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static String html(Activity shop, int tab) {
        // Returns the HTML last loaded into the page's WebView through loadDataWithBaseURL.
        return shadowOf((WebView) page(shop, tab).findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
