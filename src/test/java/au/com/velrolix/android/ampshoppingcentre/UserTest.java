/*
 * Drives the signed-in user's flows end to end under Robolectric against the test backend,
 * checking both what the screens show and what the backend stored. Each test makes its own account
 * with newUser, which signs up through the app's API client and then signs in from a freshly
 * launched dashboard. Many tests end with signOutAndIn so that the data has to come back from the
 * server and not only from local state. Helpers walk the UI by resource id. MediaProvider stands
 * in for the media store so that camera and gallery results resolve to JPEG files written with
 * ImageIO, and fitted and size compare picture dimensions. Work the app does in the background is
 * awaited with AppHost.waitUntil rather than assumed finished.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.StoreSelectActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserFavourite;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserInterest;
import au.com.velrolix.android.ampshoppingcentre.user.AMPUserAPIClient;
import au.com.velrolix.android.ampshoppingcentre.user.ParkingPhotoActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile.ProfilePictureActivity;

import backend.Backend;

import io.realm.Realm;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user, from the dashboard's picture: overlay, notifications, settings, favourites and parking. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * This is the same instance AppHost uses, so a reply put here reaches the app, and an account
     * read here reflects the requests the app has sent.
     */
    private static final Backend BACKEND = AppHost.BACKEND;
    /**
     * Every account made by newUser gets this password, and signOutAndIn is passed it again,
     * except after the password change test.
     */
    private static final String PASSWORD = "Secret123";

    @Test
    public void theOverlayShowsTheUserAndCloses() throws Exception {
        Activity main = newUser("ann.user@example.com", "Ann");
        // The local user record of the fresh account is expected to start with two unseen
        // notifications.
        assertEquals(2, currentUser().getUnseenNotificationCount());
        AppHost.click(main.findViewById(R.id.user_imageview));
        // The whole text is compared, trailing space included, so any change to how the name is
        // joined fails here.
        assertEquals("Ann ", ((TextView) main.findViewById(R.id.name_textview)).getText().toString());

        // Closed once its notifications have come, as a user would see them first
        ListView notifications = (ListView) main.findViewById(R.id.user_dashboard_container).findViewById(R.id.list_view);
        // A non-null adapter is the sign that the notifications request has been answered.
        AppHost.waitUntil(() -> notifications.getAdapter() != null);
        AppHost.click(main.findViewById(R.id.close_button));
        // Closing removes the overlay's views from the hierarchy, so the lookup returns null.
        assertNull(main.findViewById(R.id.name_textview));
        AppHost.click(main.findViewById(R.id.user_imageview));
        ListView again = (ListView) main.findViewById(R.id.user_dashboard_container).findViewById(R.id.list_view);
        AppHost.waitUntil(() -> again.getAdapter() != null);
        // The second round closes through the footer, so both the footer and the close button must
        // dismiss the overlay.
        AppHost.click(main.findViewById(R.id.footer));
        assertNull(main.findViewById(R.id.name_textview));
    }

    @Test
    public void theOverlayOpensWhenTheServerSendsNoNotificationsList() throws Exception {
        Activity main = newUser("jon.user@example.com", "Jon");
        // Makes the backend reply with an empty root element and no notifications list. The
        // finally block removes it so later tests sharing BACKEND get the normal reply.
        BACKEND.replies.put("/mobileusernotifications.aspx", "<AMPShoppingCentre/>");
        try {
            AppHost.click(main.findViewById(R.id.user_imageview));
            ListView notifications = (ListView) main.findViewById(R.id.user_dashboard_container).findViewById(R.id.list_view);
            AppHost.waitUntil(() -> notifications.getAdapter() != null);
            // The app must still set an adapter, with zero rows, rather than give up on the
            // overlay.
            assertEquals(0, notifications.getAdapter().getCount());
        } finally {
            BACKEND.replies.remove("/mobileusernotifications.aspx");
        }
        // This is checked after the reply is restored, and shows the overlay stayed up through the
        // empty reply.
        assertEquals("Jon ", ((TextView) main.findViewById(R.id.name_textview)).getText().toString());
    }

    @Test
    public void theOverlayListsTheNotificationsWhichAreThenSeen() throws Exception {
        Activity main = newUser("bob.user@example.com", "Bob");
        List<String> subjects = Arrays.asList("Welcome to Wattle Grove Shopping Centre", "Complete your profile");
        AppHost.click(main.findViewById(R.id.user_imageview));
        AppHost.waitUntil(() -> AppHost.texts(main.findViewById(R.id.user_dashboard_container)).containsAll(subjects));

        // Signing out and back in reloads the user, so a count of zero shows that listing the
        // notifications marked them seen. The list still holding both subjects shows that seen
        // notifications stay listed.
        Activity again = signOutAndIn(main, "bob.user@example.com", PASSWORD);
        assertEquals(0, currentUser().getUnseenNotificationCount());
        AppHost.click(again.findViewById(R.id.user_imageview));
        AppHost.waitUntil(() -> AppHost.texts(again.findViewById(R.id.user_dashboard_container)).containsAll(subjects));
    }

    @Test
    public void profileEditsAndANewPasswordAreSavedAndComeBack() throws Exception {
        Activity main = newUser("cat.user@example.com", "Cat");
        // Row 0 of the settings list is the profile screen.
        Activity profile = openRow(settings(main), 0);
        AppHost.type(profile, R.id.title, "Ms");
        AppHost.type(profile, R.id.lastname, "Cole");
        AppHost.type(profile, R.id.username, "cat.cole@example.com");
        AppHost.type(profile, R.id.mobilephone, "0400 111 222");
        AppHost.type(profile, R.id.address, "1 Wattle St");
        AppHost.type(profile, R.id.suburb, "Hurstville");
        AppHost.type(profile, R.id.state, "NSW");
        AppHost.type(profile, R.id.postcode, "2220");
        AppHost.click(profile.findViewById(R.id.gender));
        // Item 1 of the gender dialog is the one read back later as "Female".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.click(profile.findViewById(R.id.dateofbirth));
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) profile.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // DatePicker months start at zero, so 4 is May, and the date is read back later as
        // 17/05/1990.
        picker.updateDate(1990, 4, 17);
        AppHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        AppHost.click(profile.findViewById(R.id.password_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The mismatch is reported first. The dialog stays open after a problem, so the same
        // dialog is reused for each try.
        assertEquals("Passwords do not match", setPassword(dialog, "NewSecret9", "NewSecret8"));
        assertEquals("Your password must contain a minimum of 8 characters, 1 upper case letter and 1 number.", setPassword(dialog, "newsecret9", "newsecret9"));
        setPassword(dialog, "NewSecret9", "NewSecret9");
        // Only a matching pair that passes the rule closes the dialog.
        assertFalse(dialog.isShowing());
        close(profile);
        // The account is looked up by the email it was made with. Its fields then change as the
        // app's requests arrive, which is why they are polled.
        Backend.Account account = BACKEND.getUser("cat.user@example.com");
        // The edits reach the server only once the screen has been closed, so the test waits on
        // the account after closing.
        AppHost.waitUntil(() -> "cat.cole@example.com".equals(account.email));
        assertEquals("NewSecret9", account.password);

        // Reopening and changing one field checks that a later edit is saved too, not only the
        // first.
        profile = openRow(settings(main), 0);
        AppHost.type(profile, R.id.suburb, "Kogarah");
        close(profile);
        AppHost.waitUntil(() -> "Kogarah".equals(account.profile.get("suburb")));

        // Signing in with both the new email and the new password proves that both changed on the
        // server.
        profile = openRow(settings(signOutAndIn(main, "cat.cole@example.com", "NewSecret9")), 0);
        // The first name is still the one given at signup, and "Kogarah" from the second edit has
        // replaced the first suburb.
        assertEquals(Arrays.asList("cat.cole@example.com", "Ms", "Cat", "Cole", "0400 111 222", "1 Wattle St", "Kogarah", "NSW", "2220",
                "Female", "17/05/1990"), texts(profile, R.id.username, R.id.title, R.id.firstname, R.id.lastname, R.id.mobilephone,
                R.id.address, R.id.suburb, R.id.state, R.id.postcode, R.id.gender, R.id.dateofbirth));
    }

    @Test
    public void aPictureFromTheCameraOrTheGalleryIsScaledUploadedAndShown() throws Exception {
        // The camera app is registered before anything launches, so the capture intent can be
        // offered in the chooser.
        MediaProvider media = withCamera();
        Activity main = newUser("dan.user@example.com", "Dan");
        Activity profile = openRow(settings(main), 0);
        AppHost.click(profile.findViewById(R.id.profile_imageview));
        Activity picture = AppHost.follow(profile);
        ImageView shown = picture.findViewById(R.id.profile_imageview);
        // The uploaded picture is expected to fit a square whose side is the height of this view.
        int side = shown.getHeight();
        Backend.Account account = BACKEND.getUser("dan.user@example.com");

        ShadowActivity.IntentForResult chooser = choosePicture(picture);
        // The chooser's first initial intent is the camera capture. Its EXTRA_OUTPUT Uri comes
        // from MediaProvider and names the file the camera should write.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        writeJpeg(media.file((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 600, 400);
        // The camera result carries no data, so the app has to read the photo from the Uri it gave
        // the camera.
        shadowOf(picture).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // The test waits for both the upload and the local user's profilepic to match the server's
        // value.
        AppHost.waitUntil(() -> account.picture != null && currentUser().getProfilePic().equals(account.profile.get("profilepic")));
        // Worked example: if side is 300, then fitted(300, 300, 600, 400) takes the smaller of 0.5
        // and 0.75, so the expected size is "300x200".
        assertEquals(fitted(side, side, 600, 400), size(account.picture));
        waitUntilShows(shown, size(account.picture));

        chooser = choosePicture(picture);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File beach = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        writeJpeg(beach, 300, 500);
        // The gallery answers with a content Uri from MediaProvider in the result's data.
        Uri picked = media.add(beach);
        shadowOf(picture).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picture from the first upload is already stored, so the wait is on the new size.
        // With side 300, 300x500 scales by the smaller of 1.0 and 0.6, giving "180x300".
        AppHost.waitUntil(() -> size(account.picture).equals(fitted(side, side, 300, 500)) && currentUser().getProfilePic().equals(account.profile.get("profilepic")));
        waitUntilShows(shown, size(account.picture));

        Activity again = signOutAndIn(main, "dan.user@example.com", PASSWORD);
        AppHost.click(again.findViewById(R.id.user_imageview));
        // After signing in again, the overlay shows a picture of the same size, so it was loaded
        // from the server.
        waitUntilShows((ImageView) again.findViewById(R.id.profile_imageview), size(account.picture));
    }

    @Test
    public void aCameraPictureIsUploadedWhenThePictureScreenWasBuiltAgainMeanwhile() throws Exception {
        MediaProvider media = withCamera();
        Activity main = newUser("kay.user@example.com", "Kay");
        Activity profile = openRow(settings(main), 0);
        AppHost.click(profile.findViewById(R.id.profile_imageview));
        // The activity is built from the intent the profile screen started, rather than followed,
        // so that its controller can recreate it.
        ActivityController<ProfilePictureActivity> picture = Robolectric.buildActivity(ProfilePictureActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        ShadowActivity.IntentForResult chooser = choosePicture(picture.get());
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        writeJpeg(media.file((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 600, 400);

        // Android drops the screen while the camera runs, and builds it again for the result
        picture.recreate();
        // The result goes to the rebuilt instance, so this passes only if that instance still
        // knows where the camera wrote the photo.
        shadowOf(picture.get()).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Backend.Account account = BACKEND.getUser("kay.user@example.com");
        AppHost.waitUntil(() -> account.picture != null && currentUser().getProfilePic().equals(account.profile.get("profilepic")));
        // The side is read from the rebuilt instance, because the first one's views are gone.
        int side = ((ImageView) picture.get().findViewById(R.id.profile_imageview)).getHeight();
        assertEquals(fitted(side, side, 600, 400), size(account.picture));
    }

    @Test
    public void interestsAndSubscriptionsToggleOnTheServerAndComeBack() throws Exception {
        Activity main = newUser("eve.user@example.com", "Eve");
        Activity settings = settings(main);
        Activity interests = openRow(settings, 1);
        // The taps 0, 2, 0 turn row 0 on and off again and leave only row 2 ticked. The
        // subscriptions row is then opened from the same settings screen.
        tapRows(interests, 0, 2, 0);
        Activity subscriptions = openRow(settings, 3);
        tapRows(subscriptions, 0, 1, 0);
        assertEquals(Collections.singletonList("Books"), ticked(interests));
        // The local Realm must hold exactly one interest, and it must carry that id, so a
        // duplicate or a row left ticked would fail.
        assertEquals(1, Realm.getDefaultInstance().where(UserInterest.class).equalTo("id", "2103").findAll().size());
        assertEquals(1, Realm.getDefaultInstance().where(UserInterest.class).findAll().size());
        Backend.Account account = BACKEND.getUser("eve.user@example.com");
        // The toggles are sent to the server asynchronously, so the id sets are polled until they
        // match.
        AppHost.waitUntil(() -> account.interests.equals(new HashSet<>(Collections.singletonList("2103")))
                && account.subscriptions.equals(new HashSet<>(Collections.singletonList("2202"))));

        // After signing in again, the ticks can only come from the server's data.
        settings = settings(signOutAndIn(main, "eve.user@example.com", PASSWORD));
        assertEquals(Collections.singletonList("Books"), ticked(openRow(settings, 1)));
        assertEquals(Collections.singletonList("Events and school holidays"), ticked(openRow(settings, 3)));
    }

    @Test
    public void socialTypesToggleAndTwitterConnectsToTheAccount() throws Exception {
        Activity main = newUser("fay.user@example.com", "Fay");
        Activity social = openRow(settings(main), 2);
        // The same 0, 2, 0 pattern leaves only row 2 ticked, which is read back later as
        // "Instagram".
        tapRows(social, 0, 2, 0);
        // These are the id and name that the connection is expected to carry to the server. The
        // finally block clears them so that no other test sees them.
        System.setProperty("twitter.user.id", "777");
        System.setProperty("twitter.user.name", "faytweets");
        try {
            AppHost.click(social.findViewById(R.id.button_twitter));
            // The progress bar going GONE marks the end of the connect request.
            AppHost.waitUntil(() -> social.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        } finally {
            System.clearProperty("twitter.user.id");
            System.clearProperty("twitter.user.name");
        }
        Backend.Account account = BACKEND.getUser("fay.user@example.com");
        assertEquals("faytweets", account.socialUsernames.get("twitter.ios"));
        assertEquals("777", account.socialIds.get("twitter.ios"));
        // Only the social type still ticked remains on the server.
        AppHost.waitUntil(() -> account.socialMediaTypes.equals(new HashSet<>(Collections.singletonList("2303"))));
        // Facebook is still connectable, and Twitter is shown as connected and disabled.
        assertConnectButtons(social, "CONNECT", "CONNECTED");

        Activity again = openRow(settings(signOutAndIn(main, "fay.user@example.com", PASSWORD)), 2);
        assertEquals(Collections.singletonList("Instagram"), ticked(again));
        assertConnectButtons(again, "CONNECT", "CONNECTED");
    }

    @Test
    public void legalAndPrivacyShowTheCentresTexts() throws Exception {
        Activity settings = settings(newUser("gus.user@example.com", "Gus"));
        WebView legal = openRow(settings, 4).findViewById(R.id.web_view);
        // The legal text is loaded as data and is checked for a phrase. Privacy is loaded as a URL
        // built from the amp.api.url system property.
        assertTrue(shadowOf(legal).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        WebView privacy = openRow(settings, 5).findViewById(R.id.web_view);
        assertEquals(System.getProperty("amp.api.url") + "/content.aspx?id=5901", shadowOf(privacy).getLastLoadedUrl());
    }

    @Test
    public void theHeartFavouritesAStoreForTheSignedInUserOnly() throws Exception {
        Activity main = AppHost.launchSynced();
        // With no one signed in, the heart is hidden on a store screen.
        assertEquals(View.GONE, openStore(main, 0).findViewById(R.id.button_favourites).getVisibility());
        main = newUser("hal.user@example.com", "Hal");
        Backend.Account account = BACKEND.getUser("hal.user@example.com");
        Activity coffee = openStore(main, 0);
        // heart() returns the resource id the button's drawable was created from, and a new user
        // starts with the unfilled one.
        assertEquals(R.drawable.buttonfavourite, heart(coffee));
        AppHost.click(coffee.findViewById(R.id.button_favourites));
        // The store at position 1 is favourited as well, so that two favourites are held before
        // one is removed.
        AppHost.click(openStore(main, 1).findViewById(R.id.button_favourites));
        AppHost.waitUntil(() -> account.favourites.equals(new HashSet<>(Arrays.asList("3101", "3107"))));

        coffee = openStore(main, 0);
        // A reopened store shows the filled heart from the stored favourite.
        assertEquals(R.drawable.buttonfavouriteon, heart(coffee));
        AppHost.click(coffee.findViewById(R.id.button_favourites));
        // The heart flips straight away, before the server has answered.
        assertEquals(R.drawable.buttonfavourite, heart(coffee));
        // The favourite listed first in the local records is the one left.
        assertEquals("3107", Realm.getDefaultInstance().where(UserFavourite.class).findAll().get(0).getNodeId());
        AppHost.waitUntil(() -> account.favourites.equals(new HashSet<>(Collections.singletonList("3107"))));
    }

    @Test
    public void aParkingPhotoIsTakenKeptAndShownFullScreen() throws Exception {
        // No camera app is registered here, because takeParkingPhoto reads the capture intent
        // directly instead of going through a chooser.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity main = newUser("ida.user@example.com", "Ida");
        AppHost.click(main.findViewById(R.id.button_parking));
        Activity parking = AppHost.follow(main);
        takeParkingPhoto(media, parking, 600, 400);
        // The second photo replaces the first, so only the 400x300 photo should remain.
        takeParkingPhoto(media, parking, 400, 300);
        close(parking);

        AppHost.click(main.findViewById(R.id.button_parking));
        parking = AppHost.follow(main);
        ImageView photo = parking.findViewById(R.id.image_view);
        // The reopened screen shows the photo that was kept, fitted to the view's box.
        waitUntilShows(photo, fitted(photo.getWidth(), photo.getHeight(), 400, 300));
        AppHost.click(photo);
        Activity full = AppHost.follow(parking);
        assertTrue(full instanceof ParkingPhotoActivity);
        waitUntilShows((ImageView) full.findViewById(R.id.image_view), "1000x1500");
    }

    /** Makes an account on the server and signs in to it from the launcher's dashboard. */
    private static Activity newUser(String email, String name) throws Exception {
        // The signup call blocks until the first result, so the account exists before the app
        // launches.
        new AMPUserAPIClient().signup("ampdemo01", email, PASSWORD, name, "website.ios").toBlocking().first();
        Activity main = AppHost.launchSynced();
        signIn(main, email, PASSWORD);
        return main;
    }

    private static void signIn(Activity main, String email, String password) throws Exception {
        AppHost.click(main.findViewById(R.id.sign_in_button));
        Activity login = AppHost.follow(main);
        AppHost.type(login, R.id.email_text, email);
        AppHost.type(login, R.id.password_text, password);
        AppHost.click(login.findViewById(R.id.login_button));
        // The login screen finishing is the sign that sign-in has completed.
        AppHost.waitUntil(login::isFinishing);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the dashboard replays its return from the login screen, so its
        // resume logic runs as it would on a phone.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // The dashboard opens the sign-in popup
        AppHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                && new ComponentName(main, ArticleCategoryActivity.class).equals(shadowOf(main).peekNextStartedActivity().getComponent()));
        // The popup's intent is taken off the queue, so later checks of started activities see
        // only the ones that come after it.
        shadowOf(main).getNextStartedActivity();
    }

    /** Signs out from the settings, then opens the app again and signs in. */
    private static Activity signOutAndIn(Activity main, String email, String password) throws Exception {
        AppHost.click(settings(main).findViewById(R.id.logout_button));
        // After logout, no User record is left in Realm.
        assertNull(currentUser());
        Activity again = AppHost.launch();
        signIn(again, email, password);
        return again;
    }

    /** Taps the user's picture on the dashboard, then the overlay's settings button. */
    private static Activity settings(Activity main) throws Exception {
        AppHost.click(main.findViewById(R.id.user_imageview));
        AppHost.click(main.findViewById(R.id.button_settings));
        return AppHost.follow(main);
    }

    private static Activity openRow(Activity settings, int row) throws Exception {
        // Taps a single settings row and returns the screen that the row starts.
        tapRows(settings, row);
        return AppHost.follow(settings);
    }

    private static void tapRows(Activity activity, int... rows) {
        ListView list = activity.findViewById(R.id.list_view);
        for (int row : rows) {
            // Each row view is built fresh and passed as the clicked view, with the position used
            // as the id. The main looper is idled after each tap so that posted work runs before
            // the next tap and the toggles apply in order.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds each row fresh and collects the texts of the checked rows in list order. Every row is
     * expected to be a CheckedTextView.
     */
    private static List<String> ticked(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getAdapter().getView(i, null, list);
            if (row.isChecked()) {
                ticked.add(row.getText().toString());
            }
        }
        return ticked;
    }

    /** A connected network's button says so and can't be tapped again. */
    private static void assertConnectButtons(Activity social, String facebook, String twitter) {
        assertEquals(Arrays.asList(facebook, twitter), texts(social, R.id.button_facebook, R.id.button_twitter));
        // A button is enabled exactly when its label is "CONNECT".
        assertEquals(facebook.equals("CONNECT"), social.findViewById(R.id.button_facebook).isEnabled());
        assertEquals(twitter.equals("CONNECT"), social.findViewById(R.id.button_twitter).isEnabled());
    }


    private static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Types the password twice in the dialog and taps update; the problem shown, if any. */
    private static String setPassword(AlertDialog dialog, String password, String again) {
        ((EditText) dialog.findViewById(R.id.EditText_Pwd1)).setText(password);
        ((EditText) dialog.findViewById(R.id.EditText_Pwd2)).setText(again);
        // The problem text stays in the dialog's own view, which is read straight after the tap.
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return ((TextView) dialog.findViewById(R.id.TextView_PwdProblem)).getText().toString();
    }

    /** Taps close; Android then pauses and stops the finishing activity. */
    private static void close(Activity activity) {
        AppHost.click(activity.findViewById(R.id.close_button));
        // Tapping close must finish the activity. Pause and stop are then called directly, so any
        // work the screen does at those points runs within the test.
        assertTrue(activity.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** Sets up the media provider, and a camera app that answers to picture captures. */
    private static MediaProvider withCamera() {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A made-up camera package is registered for ACTION_IMAGE_CAPTURE, so the package manager
        // reports a handler for picture captures.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        return media;
    }

    private static ShadowActivity.IntentForResult choosePicture(Activity picture) {
        AppHost.click(picture.findViewById(R.id.choose_picture_button));
        // The chooser is started for a result, which the test answers itself with receiveResult.
        ShadowActivity.IntentForResult chooser = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        return chooser;
    }

    /** Taps the photo button and plays the camera: writes a photo where asked and reports success. */
    private static void takeParkingPhoto(MediaProvider media, Activity parking, int width, int height) throws Exception {
        AppHost.click(parking.findViewById(R.id.take_photo_button));
        ShadowActivity.IntentForResult capture = shadowOf(parking).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        writeJpeg(media.file((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), width, height);
        // As with a real camera, the result has no data and the photo is found at the Uri given.
        shadowOf(parking).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView photo = parking.findViewById(R.id.image_view);
        waitUntilShows(photo, fitted(photo.getWidth(), photo.getHeight(), width, height));
    }

    /** The size of a picture scaled to fit a box. */
    private static String fitted(int boxWidth, int boxHeight, int width, int height) {
        // Scales by the smaller ratio so that both sides fit, and rounds each side. For example, a
        // 300x500 picture in a 300x300 box takes the smaller of 1.0 and 0.6, giving "180x300".
        float scale = Math.min((float) boxWidth / width, (float) boxHeight / height);
        return Math.round(width * scale) + "x" + Math.round(height * scale);
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // A blank RGB image is enough, because only its size is compared.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private static String size(byte[] jpeg) throws Exception {
        // Null or unreadable bytes give an empty string, so comparisons fail and waits keep going
        // instead of throwing.
        BufferedImage image = jpeg == null ? null : ImageIO.read(new ByteArrayInputStream(jpeg));
        return image == null ? "" : image.getWidth() + "x" + image.getHeight();
    }

    /** Lets time pass, as on a phone (Picasso hands its pictures over in timed batches), until the view shows a picture of that size. */
    private static void waitUntilShows(ImageView view, String size) throws Exception {
        AppHost.waitUntil(() -> size(view).equals(size));
    }

    private static String size(ImageView view) {
        // Returns an empty string until a bitmap is set, so waitUntilShows keeps waiting through
        // placeholders.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return "";
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** Opens a store (by its place in the all-stores list) from the right drawer. */
    private static Activity openStore(Activity main, int position) throws Exception {
        AppHost.click(main.findViewById(R.id.allstores_button));
        // The all-stores button starts the store list for a result, and the list activity is built
        // separately from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity stores = Robolectric.buildActivity(StoreSelectActivity.class, request.intent).setup().get();
        ListView list = stores.findViewById(R.id.store_list);
        // The click passes a null view, with the position used as the id.
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
        // The list's result code and intent are handed back to the dashboard, which then opens the
        // store screen that follow returns.
        shadowOf(main).receiveResult(request.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        return AppHost.follow(main);
    }

    private static int heart(Activity store) {
        // The shadow records which drawable resource the heart was created from.
        return shadowOf(((ImageView) store.findViewById(R.id.button_favourites)).getDrawable()).getCreatedFromResId();
    }

    private static User currentUser() {
        // The first User record stands for the signed-in user, and the query gives null after
        // sign-out.
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /** Android's media provider as these screens meet it: a scanned or picked file gets a content Uri that opens and names it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A file's index in this list is the last segment of its Uri. Files are never removed, so
         * every Uri stays valid while the provider exists.
         */
        private final List<File> files = new ArrayList<>();

        Uri add(File file) {
            files.add(file);
            // For example, the first file added gets a Uri ending in "/external/images/media/0".
            return Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/" + (files.size() - 1));
        }

        File file(Uri uri) {
            // The last segment is parsed as an index, so only Uris made by add resolve.
            return files.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Registers the path it is given as a new file and returns that file's content Uri
            // under EXTRA_STREAM.
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, add(new File(path)));
            return result;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened with the requested mode, so the same Uri can be written by the
            // camera and read by the app.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row has a single value, the file path, so only single-column projections match
            // it.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Files are added only through add; insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
