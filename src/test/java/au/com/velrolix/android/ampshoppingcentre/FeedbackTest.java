/*
 * Drives the feedback wizard end to end. submitFeedback launches a synced app, taps the FEEDBACK
 * row, follows it to the wizard, fills each page and waits for the reply dialog. sendFeedback then
 * checks that the shared backend replacement recorded exactly one new submission, and dismisses
 * the thanks. The failure test marks the feedback path down on the static BACKEND and clears it in
 * a finally block, so later tests reach it again.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackCommentFragment;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackNameFragment;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackSubtypeFragment;
import au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackTypeFragment;

import backend.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback wizard, from the drawer's FEEDBACK row to what the backend replacement receives. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackWithoutPhotoReachesTheBackend() throws Exception {
        // parts is compared as a whole map, so a form field that is added, dropped or renamed
        // fails the test. The values follow the choices that submitFeedback makes.
        Backend.Feedback sent = sendFeedback(null);
        Map<String, String> expected = new HashMap<>();
        expected.put("key", "ampdemo01");
        expected.put("experienceLevel", "2");
        expected.put("feedbackType", "2702");
        expected.put("feedbackSubtype", "2712");
        expected.put("feedback", "The car park lights are out");
        expected.put("firstName", "Ann Lee");
        expected.put("email", "ann@example.com");
        expected.put("contactMethod", "1");
        expected.put("followup", "1");
        assertEquals(expected, sent.parts);
        // With no gallery pick, no photo is recorded.
        assertNull(sent.photo);
    }

    @Test
    public void feedbackWithGalleryPhotoSendsThePhoto() throws Exception {
        // Any bytes will do: the photo is compared byte for byte with what was written to the
        // picked file.
        byte[] picture = "picture bytes".getBytes(StandardCharsets.UTF_8);
        Backend.Feedback sent = sendFeedback(picture);
        assertEquals("The car park lights are out", sent.parts.get("feedback"));
        assertArrayEquals(picture, sent.photo);
    }

    @Test
    public void aFailedSendSaysSoAndKeepsTheWizardOpen() throws Exception {
        // down is shared through the static BACKEND, so the finally block must clear it even if
        // the wizard throws.
        AppHost.BACKEND.down.add("/mobilefeedback.aspx");
        FragmentActivity wizard;
        try {
            wizard = submitFeedback(null);
        } finally {
            AppHost.BACKEND.down.clear();
        }
        // The dialog's title is its first visible text.
        List<String> shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Error", shown.get(0));
        // The progress bar must be hidden again after the failed send.
        assertEquals(View.GONE, wizard.findViewById(R.id.progress_bar).getVisibility());
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Dismissing the error keeps the wizard, so the visitor can retry.
        assertFalse(wizard.isFinishing());
    }

    /** Sends feedback and closes the thanks as a visitor would. */
    private static Backend.Feedback sendFeedback(byte[] picture) throws Exception {
        // Counting first makes submissions left by earlier tests on the shared backend harmless;
        // get(before) then picks this one.
        int before = AppHost.BACKEND.getFeedback().size();
        FragmentActivity wizard = submitFeedback(picture);
        assertEquals(before + 1, AppHost.BACKEND.getFeedback().size());
        Dialog thanks = ShadowDialog.getLatestDialog();
        AppHost.click(((AlertDialog) thanks).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the thanks closes the wizard.
        assertTrue(wizard.isFinishing());
        return AppHost.BACKEND.getFeedback().get(before);
    }

    /**
     * Goes through the wizard from the drawer as a visitor would, picking the photo (if any) from the
     * gallery, until the reply's dialog shows.
     */
    private static FragmentActivity submitFeedback(byte[] picture) throws Exception {
        Activity main = AppHost.launchSynced();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer).findViewById(R.id.list_view);
        // Finds the FEEDBACK row by its text rather than a fixed position.
        int row = 0;
        while (!AppHost.texts(drawer.getAdapter().getView(row, null, drawer)).contains("FEEDBACK")) {
            row++;
        }
        drawer.performItemClick(null, row, row);
        // The row's tap starts the wizard activity, which follow opens.
        FragmentActivity wizard = (FragmentActivity) AppHost.follow(main);

        // The face choice leads to the type page, where row 1 is Complaint; on the subtype page,
        // row 1 is Parking.
        AppHost.click(wizard.findViewById(R.id.face3));
        ListView types = (ListView) page(wizard, FeedbackTypeFragment.class).findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Compliment", "Complaint", "Suggestion"), AppHost.texts(types));
        types.performItemClick(null, 1, 1);
        ListView subtypes = (ListView) page(wizard, FeedbackSubtypeFragment.class).findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Cleanliness", "Parking", "Retailers", "Customer service"), AppHost.texts(subtypes));
        subtypes.performItemClick(null, 1, 1);

        View comment = page(wizard, FeedbackCommentFragment.class);
        ((TextView) comment.findViewById(R.id.comment_text)).setText("The car park lights are out");
        if (picture != null) {
            // The picture is written as a real file, and its file URI is returned as the gallery's
            // result, after the test checks that the gallery tap asked for ACTION_GET_CONTENT.
            File file = new File(wizard.getFilesDir(), "picked.jpg");
            Files.write(file.toPath(), picture);
            AppHost.click(comment.findViewById(R.id.gallery_button));
            Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        AppHost.click(comment.findViewById(R.id.next_button));

        View name = page(wizard, FeedbackNameFragment.class);
        ((TextView) name.findViewById(R.id.name_text)).setText("Ann Lee");
        ((TextView) name.findViewById(R.id.email_text)).setText("ann@example.com");
        // Ticks the follow-back box before submitting.
        AppHost.click(name.findViewById(R.id.follow_back_checkbox));
        AppHost.click(name.findViewById(R.id.submit_button));

        // Either reply, thanks or error, shows as an AlertDialog; the send is asynchronous, so the
        // test waits.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return wizard;
    }

    /** The view of the wizard's page of this class, once the pager shows it. */
    private static View page(FragmentActivity wizard, Class<? extends Fragment> type) {
        // Matches the exact class. It returns the fragment's view, which is null if the view was
        // never created, and throws if no such fragment exists.
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No page " + type.getSimpleName());
    }
}
