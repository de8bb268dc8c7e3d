/*
 * Checks the stored data after a sync against the same XML files the local backend serves. Every
 * expected value is read from those files with XPath, so the assertions follow the data instead of
 * fixed numbers. The first test compares the Centre, Store, Offer and category rows written by the
 * launch sync with element counts and texts from centre.xml, stores.xml and contentcategories.xml.
 * The second test starts further updates through AMPUpdateService and waits for the
 * DataUpdatedEvent each one posts on the EventBus. It checks that a repeated update replaces rows
 * instead of adding to them, and that a feed answering 503 or a store feed without categories
 * leaves the stored rows as they were.
 */
package au.com.velrolix.android.ampshoppingcentre.service;

import android.app.Application;

import au.com.velrolix.android.ampshoppingcentre.AppHost;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Category;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Offer;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.StoreCategory;
import au.com.velrolix.android.ampshoppingcentre.util.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The sync the launcher starts stores what the backend's data files hold, and a failed download
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static final XPath XPATH = XPathFactory.newInstance().newXPath();

    private static Document data(String name) throws Exception {
        // The path is relative to the working directory, which must be the project root for the
        // data files to be found.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("stubs/backend/data", name));
    }

    private static int count(Document document, String path) throws Exception {
        // Wraps the path in XPath count(), which yields a Double; for example count(//store) over
        // a feed with 3 stores gives 3.0, returned here as 3.
        return ((Number) XPATH.evaluate("count(" + path + ")", document, javax.xml.xpath.XPathConstants.NUMBER)).intValue();
    }

    private static String text(Document document, String path) throws Exception {
        // String evaluation gives the text of the first matching node in document order, or an
        // empty string when nothing matches. The result is trimmed so that whitespace around the
        // XML text doesn't break comparison with the stored value.
        return XPATH.evaluate(path, document).trim();
    }

    @Test
    public void syncStoresTheFeeds() throws Exception {
        // Everything below reads Realm right after this returns, so the launch sync must have
        // finished by then.
        AppHost.launchSynced();
        Document centreFeed = data("centre.xml");
        Document storeFeed = data("stores.xml");
        Realm realm = Realm.getDefaultInstance();

        // Exactly one Centre row is expected after the sync.
        assertEquals(1, realm.where(Centre.class).findAll().size());
        Centre centre = realm.where(Centre.class).findFirst();
        assertEquals(text(centreFeed, "//centre/name"), centre.getName());
        assertEquals(text(centreFeed, "//centre/phone"), centre.getPhone());
        String s = "//centre/services/";
        // Each row is {count in the feed, size of the stored list}; the i in the failure messages
        // is the row of this table, so section 0 is the opening hours and section 21 the
        // ask-an-expert questions.
        int[][] sizes = {
                {count(centreFeed, s + "hours/day"), centre.getHours().size()},
                {count(centreFeed, s + "holiday_hours/day"), centre.getHolidayHours().size()},
                {count(centreFeed, s + "centre_services/item"), centre.getServices().size()},
                {count(centreFeed, s + "faqs/item"), centre.getFaqs().size()},
                {count(centreFeed, s + "giftcards/item"), centre.getGiftCards().size()},
                {count(centreFeed, s + "careers/item"), centre.getCareers().size()},
                {count(centreFeed, s + "locationandparking/item"), centre.getLocationsAndParking().size()},
                {count(centreFeed, s + "tourismandvisitors/item"), centre.getTourismAndVisitors().size()},
                {count(centreFeed, s + "tourismandvisitorsarabic/item"), centre.getTourismAndVisitorsArabic().size()},
                {count(centreFeed, s + "tourismandvisitorschinese/item"), centre.getTourismAndVisitorsChinese().size()},
                {count(centreFeed, s + "tourismandvisitorsjapanese/item"), centre.getTourismAndVisitorsJapanese().size()},
                {count(centreFeed, s + "tourismandvisitorskorean/item"), centre.getTourismAndVisitorsKorean().size()},
                {count(centreFeed, s + "service_booking/item"), centre.getServiceBookings().size()},
                {count(centreFeed, "//centre/banners/item"), centre.getBanners().size()},
                {count(centreFeed, "//centre/interests/item"), centre.getInterests().size()},
                {count(centreFeed, "//centre/subscriptions/item"), centre.getSubscriptions().size()},
                {count(centreFeed, "//centre/social_media_types/item"), centre.getSocial_media_types().size()},
                {count(centreFeed, "//centre/contact_preferences/item"), centre.getContact_preferences().size()},
                {count(centreFeed, "//centre/avatars/item"), centre.getAvatars().size()},
                {count(centreFeed, "//centre/feedbackinfo//feedback"), centre.getFeedbackInfo().size()},
                {count(centreFeed, "//centre/signup_questions/question"), centre.getSignup_questions().size()},
                {count(centreFeed, "//centre/askexpert//question"), centre.getAskExperts().size()},
        };
        for (int i = 0; i < sizes.length; i++) {
            // Without this guard, a section missing from the data would pass as 0 equals 0 even if
            // the sync stored nothing.
            assertTrue("section " + i + " is empty in the data", sizes[i][0] > 0);
            assertEquals("section " + i, sizes[i][0], sizes[i][1]);
        }

        // Stores with their own hours and offers, and the offer's dates from their own elements.
        assertEquals(count(storeFeed, "//store"), realm.where(Store.class).findAll().size());
        // Store 3101 is looked up by id, and its first stored offer is expected to be offer 4101
        // of the feed.
        Store coffee = realm.where(Store.class).equalTo("id", "3101").findFirst();
        assertEquals(text(storeFeed, "//store[id='3101']/name"), coffee.getName());
        assertEquals(count(storeFeed, "//store[id='3101']/hours/day"), coffee.getHours().size());
        Offer offer = coffee.getOffers().get(0);
        assertEquals(text(storeFeed, "//offer[id='4101']/fromdate"), offer.getFromDate());
        assertEquals(text(storeFeed, "//offer[id='4101']/todate"), offer.getToDate());
        assertEquals(text(storeFeed, "//offer[id='4101']/termsandconditions"), offer.getTermsAndConditions());

        // Store and content categories keep the feeds' order.
        List<String> storeCategories = new ArrayList<>();
        // Sorted by sortOrder, the stored ids must equal the feed's ids in document order, so
        // sortOrder has to follow the feed's order.
        for (StoreCategory category : realm.where(StoreCategory.class).findAllSorted("sortOrder")) {
            storeCategories.add(category.getCategoryId());
        }
        List<String> feedCategories = new ArrayList<>();
        // XPath positions start at 1, so i runs from 1 up to the count inclusive.
        for (int i = 1; i <= count(storeFeed, "//categories/category"); i++) {
            feedCategories.add(text(storeFeed, "//categories/category[" + i + "]/@id"));
        }
        assertEquals(feedCategories, storeCategories);
        Document contentFeed = data("contentcategories.xml");
        RealmResults<Category> categories = realm.where(Category.class).findAllSorted("sortOrder");
        assertEquals(count(contentFeed, "//category"), categories.size());
        // //category[2] selects a category that is second among its siblings; with the categories
        // side by side, that is the second one, at index 1 of the 0-based results.
        assertEquals(text(contentFeed, "//category[2]/title"), categories.get(1).getTitle());
        realm.close();
    }

    @Test
    public void syncAgainReplacesAndAFailedOneKeepsTheData() throws Exception {
        AppHost.launchSynced();
        Application app = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        // Counts after the launch sync; every later update, whether it succeeds or fails, must
        // leave them unchanged.
        int stores = realm.where(Store.class).findAll().size();
        int days = realm.where(Day.class).findAll().size();

        // A second sync replaces every row rather than adding to them; the stores keep their hours
        // although the centre's rebuild deletes every Day row first.
        final List<AMPUpdateService.DataUpdatedEvent> events = new ArrayList<>();
        // The subscription is made before any update starts, so no event can be posted before the
        // list is listening.
        Subscription subscription = EventBus.bus.toObservable().ofType(AMPUpdateService.DataUpdatedEvent.class)
                .subscribe(events::add);
        try {
            // update waits until the list holds this many events in total, so the event of update
            // n is events.get(n - 1).
            update(app, events, 1);
            assertEquals(null, events.get(0).throwable);
            assertEquals(1, realm.where(Centre.class).findAll().size());
            assertEquals(stores, realm.where(Store.class).findAll().size());
            assertEquals(days, realm.where(Day.class).findAll().size());
            // Store 3101 must still hold its 7 hours after the centre rebuild has replaced the Day
            // rows.
            assertEquals(7, realm.where(Store.class).equalTo("id", "3101").findFirst().getHours().size());

            // With a feed down, the update posts its error and stored data stays as it was.
            AppHost.BACKEND.down.add("/mobilestorefeed.aspx");
            update(app, events, 2);
            // Cleared straight away so later updates can reach the feed; the finally block clears
            // it again in case update throws first.
            AppHost.BACKEND.down.clear();
            assertNotNull(events.get(1).throwable);
            assertEquals(1, realm.where(Centre.class).findAll().size());
            assertEquals(stores, realm.where(Store.class).findAll().size());
            assertEquals(days, realm.where(Day.class).findAll().size());

            // A store feed without its categories breaks a builder inside its write: the write is
            // cancelled, so the error is posted, the stores stay, and the next update can write again.
            String storeFeed = new String(Files.readAllBytes(new File("stubs/backend/data/stores.xml").toPath()), StandardCharsets.UTF_8);
            // The (?s) lazy pattern removes everything from the first <categories> followed by a
            // <category up to the next </categories>, across lines. While this entry is in
            // replies, the backend serves the result in place of the store feed.
            AppHost.BACKEND.replies.put("/mobilestorefeed.aspx", storeFeed.replaceFirst("(?s)<categories>\\s*<category.*?</categories>", ""));
            update(app, events, 3);
            AppHost.BACKEND.replies.clear();
            assertNotNull(events.get(2).throwable);
            // The store count is unchanged after the failed write.
            assertEquals(stores, realm.where(Store.class).findAll().size());
            update(app, events, 4);
            // Update 4 posting no error shows that the cancelled write left Realm able to write
            // again.
            assertNull(events.get(3).throwable);
            assertEquals(stores, realm.where(Store.class).findAll().size());
        } finally {
            // Shared backend state is reset even when an assertion fails, so other tests get the
            // normal feeds; unsubscribing keeps later posts out of this test's list.
            AppHost.BACKEND.down.clear();
            AppHost.BACKEND.replies.clear();
            subscription.unsubscribe();
        }
        realm.close();
    }

    /** Runs one update, as the launcher starts it, and waits for its event. */
    private static void update(Application app, List<?> events, int count) throws Exception {
        // Starting the service only issues the request; runStartedServices is what runs the update
        // here.
        AMPUpdateService.startActionUpdateData(app);
        AppHost.runStartedServices();
        // count is the total number of events expected so far, not a number for this call; for
        // example, update(app, events, 3) returns once the third event is in.
        AppHost.waitUntil(() -> events.size() == count);
    }
}
