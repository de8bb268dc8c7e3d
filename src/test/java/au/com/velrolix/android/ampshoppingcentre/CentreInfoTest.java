/*
 * Tests the left drawer end to end: each test launches the app through AppHost, lets the started
 * services sync the centre from the backend replacement, then reads back the texts and icons the
 * drawer shows. Every test hands its launched activity to start, which keeps the activity and its
 * left_drawer view in fields. open taps a menu row by its title, and texts reads every visible
 * text under the drawer. The @Before hook empties the stored centres, so a plain launch shows an
 * empty drawer. closedWeekAndSingleEntryWithoutUrl edits the stored data, then lets a fresh sync
 * restore the feed's values for later tests.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Career;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The left drawer's jobs (issue 4), each reached from the launcher with the centre's data synced from
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreInfoTest {

    /**
     * The section rows that follow the trading-hours row, in drawer order; the menu test puts the
     * two hours texts in front of them.
     */
    private static final List<String> MENU_SECTIONS = asList("CENTRE SERVICES", "FAQs", "GIFT CARDS", "CAREERS",
            "LOCATION & PARKING", "TOURISM & VISITORS", "CONTACT US", "FEEDBACK");

    /**
     * Set by start; the test bodies use it to read the intents the app started.
     */
    private Activity activity;
    /**
     * The left_drawer view that texts and open search; start sets it after each launch.
     */
    private View drawer;

    /** No centre stored: the drawer stays empty until this test's own sync has stored the data. */
    @Before
    public void forgetCentre() {
        // The delete runs inside a transaction, and the instance is closed afterwards. Without it,
        // a centre stored by an earlier test's sync would fill the drawer at launch, and the
        // empty-drawer check would fail.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Centre.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void drawerMenuIsBuiltWhenTheDataArrives() throws Exception {
        // launch rather than launchSynced, so the sync service the launch queued has not run yet
        // and the drawer must still be empty.
        start(AppHost.launch());
        assertEquals(new ArrayList<String>(), texts());

        // Runs the queued sync. waitUntil then idles the main looper until the drawer shows the
        // arrived data.
        AppHost.runStartedServices();
        AppHost.waitUntil(() -> !texts().isEmpty());

        // The first row holds two texts, the header and today's hours. Those hours depend on the
        // weekday the test runs.
        List<String> menu = new ArrayList<>(asList("TRADING HOURS", "Open today " + todaysHoursInTheFeed()));
        menu.addAll(MENU_SECTIONS);
        assertEquals(menu, texts());
        ListView list = (ListView) drawer.findViewById(R.id.list_view);
        List<Integer> icons = new ArrayList<>();
        // Each row is built through getView(i, null, list), so rows that are not laid out are
        // checked too. That gives nine icons: the hours row plus the eight sections.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            icons.add(icon(list.getAdapter().getView(i, null, list).findViewById(R.id.icon)));
        }
        assertEquals(asList(R.drawable.sidebarcentrehours, R.drawable.sidebarcentreservices, R.drawable.sidebarcentrefaq,
                R.drawable.sidebarcentregiftcards, R.drawable.sidebarcentrecareers, R.drawable.sidebarcentrelocationandparking,
                R.drawable.sidebarcentretourism, R.drawable.sidebarcentrecontact, R.drawable.sidebarcentrefeedback), icons);
    }

    @Test
    public void tradingHoursShowTheWeekHolidaysAndHeroStores() throws Exception {
        start(AppHost.launchSynced());
        open("TRADING HOURS");

        // Listed Monday first, whereas todaysHoursInTheFeed indexes the same week Sunday first.
        assertEquals(asList("Monday", "9:00am - 5:30pm", "Tuesday", "9:00am - 5:30pm", "Wednesday", "9:00am - 5:30pm",
                "Thursday", "9:00am - 9:00pm", "Friday", "9:00am - 5:30pm", "Saturday", "9:00am - 5:00pm", "Sunday", "10:00am - 4:00pm"),
                AppHost.texts(drawer.findViewById(R.id.hours_linear_layout)));
        assertEquals(asList("Christmas Day", "25/12", "Closed", "Boxing Day", "26/12", "10:00am - 4:00pm",
                "New Year's Day", "01/01", "10:00am - 4:00pm"), AppHost.texts(drawer.findViewById(R.id.holiday_hours_linear_layout)));

        // Two hero stores. The first page's tint is hidden, and its logo loads asynchronously, so
        // the test waits for the picture.
        ViewPager heroes = (ViewPager) drawer.findViewById(R.id.view_pager);
        assertEquals(2, heroes.getAdapter().getCount());
        View firstLogo = heroes.getChildAt(0);
        assertEquals(View.GONE, firstLogo.findViewById(R.id.tint_view).getVisibility());
        AppHost.waitForPicture((ImageView) firstLogo.findViewById(R.id.image_view));
        // Page 0 is Bean There Coffee; page 1, Pixel Point Electronics, has no hours in the feed.
        View heroHours = drawer.findViewById(R.id.hero_trading_hours);
        // Only the first two days are compared; subList(0, 4) covers two day/hours pairs.
        assertEquals(asList("Monday", "7:00am - 5:30pm", "Tuesday", "7:00am - 5:30pm"), AppHost.texts(heroHours).subList(0, 4));
        heroes.setCurrentItem(1);
        // Idling lets whatever the page change posted run before the hours are read again.
        ShadowLooper.idleMainLooper();
        assertEquals(new ArrayList<String>(), AppHost.texts(heroHours));
    }

    @Test
    public void sectionsListTheirEntries() throws Exception {
        start(AppHost.launchSynced());
        open("CENTRE SERVICES");
        // The hidden menu adds nothing here, because collect skips child views that are not
        // VISIBLE.
        assertEquals(asList("Back", "CENTRE SERVICES",
                "PARENTS' ROOM", "Baby change and feeding room on the ground floor next to the toilets.",
                "FREE WI-FI", "Join the WattleGrove network anywhere in the centre.",
                "WHEELCHAIR HIRE", "Ask at the customer service desk on the ground floor."), texts());
        assertEquals(R.drawable.headingcentreservices, icon(drawer.findViewById(R.id.toolbar_icon)));
        // The section's list, not the hidden menu's list before it.
        ListView list = (ListView) ((View) drawer.findViewById(R.id.heading_text).getParent()).findViewById(R.id.list_view);
        // LinkMovementMethod makes links in the entry's body tappable.
        TextView body = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.detail_text);
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);

        // Back first, because open searches the menu list, which the section hides.
        AppHost.click(drawer.findViewById(R.id.toolbar_back));
        open("FAQs");
        assertEquals(asList("Back", "FAQs", "IS PARKING FREE?", "Parking is free for the first 3 hours.",
                "WHERE IS LOST PROPERTY?", "Lost property is kept at centre management on level 1."), texts());
        assertEquals(R.drawable.headingcentrefaq, icon(drawer.findViewById(R.id.toolbar_icon)));
    }

    @Test
    public void theSingleCareerWithUrlOpensAsWebPage() throws Exception {
        start(AppHost.launchSynced());
        open("CAREERS");

        // Only the toolbar texts show, because the single career with a URL opens as a web page
        // instead of a list.
        assertEquals(asList("Back", "CAREERS"), texts());
        assertEquals(R.drawable.headingcentrecareers, icon(drawer.findViewById(R.id.toolbar_icon)));
        WebView page = (WebView) drawer.findViewById(R.id.web_view);
        // The loaded page is the career's content id joined to the base read from the amp.api.url
        // system property.
        assertEquals(System.getProperty("amp.api.url") + "/content.aspx?id=3301", shadowOf(page).getLastLoadedUrl());
        // The web view client returns true for an external: link and starts an ACTION_VIEW intent
        // with the prefix stripped, as the next three lines check.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "external:https://jobs.example/apply"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://jobs.example/apply", browser.getDataString());
    }

    @Test
    public void contactUsShowsTheCentreAndOpensItsPages() throws Exception {
        start(AppHost.launchSynced());
        open("CONTACT US");

        assertEquals(asList("Back", "1 Wattle Grove Drive, Wattleford", "(02) 5550 0100", "Visit", "Management",
                "Facebook", "Twitter", "Pinterest", "Instagram"), texts());
        // Both map pictures are awaited before any tap, so image loading is not still pending
        // while the tabs are switched.
        AppHost.waitForPicture((ImageView) drawer.findViewById(R.id.imageview_map));
        AppHost.waitForPicture((ImageView) drawer.findViewById(R.id.imageview_centremap));
        // Management hides the external map, and Visit brings it back while hiding the management
        // layout.
        AppHost.click(drawer.findViewById(R.id.button_management));
        assertEquals(View.GONE, drawer.findViewById(R.id.externalmap_layout).getVisibility());
        assertTrue(texts().contains("Centre management is on level 1 next to the lifts, open Monday to Friday 9:00am - 5:00pm."));
        AppHost.click(drawer.findViewById(R.id.button_visit));
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.externalmap_layout).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.centremanagement_layout).getVisibility());

        AppHost.click(drawer.findViewById(R.id.button_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://(02) 5550 0100", dial.getDataString());
        int[] buttons = {R.id.button_facebook, R.id.button_twitter, R.id.button_pinterest, R.id.button_instagram};
        // getNextStartedActivity consumes each intent, so every pass reads only the one its own
        // button started.
        for (int i = 0; i < buttons.length; i++) {
            AppHost.click(drawer.findViewById(buttons[i]));
            assertEquals("https://" + asList("facebook", "twitter", "pinterest", "instagram").get(i) + ".example/wattlegrove",
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void backReturnsToTheMenu() throws Exception {
        start(AppHost.launchSynced());
        // A snapshot of the synced menu, to compare with what Back restores.
        List<String> menu = texts();
        open("TRADING HOURS");

        AppHost.click(drawer.findViewById(R.id.toolbar_back));
        assertEquals(menu, texts());
        // Back must also remove the fragment tagged detail, not just hide it.
        assertNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("detail"));
        // Opened again, the hours show their hero logos again.
        open("TRADING HOURS");
        assertEquals(2, ((ViewPager) drawer.findViewById(R.id.view_pager)).getChildCount());
    }

    @Test
    public void closedWeekAndSingleEntryWithoutUrl() throws Exception {
        // The first launch only stores the synced data so it can be edited; its activity is
        // dropped.
        AppHost.launchSynced();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Blanks the career's URL and every day's opening hours, all in one transaction.
        realm.where(Career.class).findFirst().setUrl("");
        for (Day day : realm.where(Centre.class).findFirst().getHours()) {
            day.setOpen("");
        }
        realm.commitTransaction();
        realm.close();
        // The second launch reads the edited data before its own queued sync runs, so Closed today
        // shows at index 1.
        start(AppHost.launch());

        assertEquals("Closed today", texts().get(1));
        open("CAREERS");
        // Without a URL, the single career shows as a list with an intro line and its entry.
        assertEquals(asList("Back", "CAREERS", "Looking for a job in retail? View the job opportunities available.",
                "WORK AT WATTLE GROVE", "Current positions at the centre and its stores."), texts());

        // This launch's sync puts the feed's data back for the tests that follow.
        AppHost.click(drawer.findViewById(R.id.toolbar_back));
        AppHost.runStartedServices();
        // Waits until the restored hours replace Closed today.
        AppHost.waitUntil(() -> texts().get(1).startsWith("Open today"));
    }

    /**
     * Must run before texts or open, which read the drawer field.
     */
    private void start(Activity launched) {
        activity = launched;
        drawer = activity.findViewById(R.id.left_drawer);
    }

    private List<String> texts() {
        return AppHost.texts(drawer);
    }

    /** Taps the drawer row with this title, as a user would. */
    private void open(String title) {
        ListView list = (ListView) drawer.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppHost.texts(row).contains(title)) {
                list.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("No drawer row " + title);
    }

    private static int icon(View imageView) {
        // Reads the resource id the view's drawable was created from; the view must be an
        // ImageView holding a drawable.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }


    /** The centre's hours in the feed, Sunday first as Calendar counts. */
    private static String todaysHoursInTheFeed() {
        String[] week = {"10:00am - 4:00pm", "9:00am - 5:30pm", "9:00am - 5:30pm", "9:00am - 5:30pm",
                "9:00am - 9:00pm", "9:00am - 5:30pm", "9:00am - 5:00pm"};
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
        // indexes the array. For example, Thursday gives 5 − 1 = 4, which is 9:00am - 9:00pm.
        return week[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
