/*
 * Drives the account screens end to end under Robolectric against a shared test backend. Each test
 * starts from the main screen, moves through screens by clicking views and following the activity
 * each one starts, and checks dialogs, screen state, the backend's stored account and the User row
 * saved in Realm. Tests that change the backend's replies or outages, or JVM system properties,
 * restore them in a finally block, because BACKEND is static and shared with every other test.
 * Helpers at the end open the sign-up password step, log in, tap list rows, find pager pages and
 * read the current dialog.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.AMPUserAPIClient;
import au.com.velrolix.android.ampshoppingcentre.user.ForgotPasswordActivity;
import au.com.velrolix.android.ampshoppingcentre.user.LoginActivity;
import au.com.velrolix.android.ampshoppingcentre.user.SignUpActivity;
import au.com.velrolix.android.ampshoppingcentre.user.SignupPasswordActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserActivity;
import au.com.velrolix.android.ampshoppingcentre.user.WhySignUp.WhySignUpActivity;
import au.com.velrolix.android.ampshoppingcentre.user.survey.SurveyActivity;

import backend.Backend;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts as a new user meets them from the launcher: why sign up, sign up, survey, log in, forgot password, auto-login, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The same backend object AppHost uses; tests create accounts in it, read them back and set
     * its replies and down lists.
     */
    private static final Backend BACKEND = AppHost.BACKEND;
    /**
     * Meets the password rule checked in the sign-up test: at least 8 characters, an upper-case
     * letter and a digit. The lowercase variant used there fails only on the upper-case rule.
     */
    private static final String PASSWORD = "Secret123";

    @Test
    public void whySignUpPagesThroughTheReasonsAndLeadsToSignUp() throws Exception {
        Activity main = AppHost.launchSynced();
        AppHost.click(main.findViewById(R.id.why_sign_up_button));
        Activity why = AppHost.follow(main);
        ViewPager pager = why.findViewById(R.id.view_pager);

        // The page is found by the text it shows rather than by child index.
        assertEquals(Arrays.asList("Favourites", "Keep your favourite stores one tap away."),
                AppHost.texts(page(pager, "Favourites")));
        assertEquals(View.VISIBLE, why.findViewById(R.id.page_indicator).getVisibility());
        // Item 4 of the zero-based pager is the fifth page, the one whose texts include the two
        // buttons.
        pager.setCurrentItem(4);
        // Idles the main looper so the pager's posted work for the page change runs before its
        // children are read.
        ShadowLooper.idleMainLooper();
        View last = page(pager, "News");
        assertEquals(Arrays.asList("News", "Get the centre's news and events first.", "Sign up", "Not now"), AppHost.texts(last));

        AppHost.click(last.findViewById(R.id.sign_up_button));
        assertTrue(AppHost.follow(why) instanceof SignUpActivity);
        // Opening sign up also closes the why screen.
        assertTrue(why.isFinishing());
    }

    @Test
    public void whySignUpKeepsTheButtonsOfTheLastPageWhenTurned() throws Exception {
        Activity main = AppHost.launch();
        AppHost.click(main.findViewById(R.id.why_sign_up_button));
        // Built through a controller from the intent main started, so the same screen can be
        // recreated below.
        ActivityController<WhySignUpActivity> controller = Robolectric.buildActivity(WhySignUpActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();

        // Recreates the activity as after a rotation; the pager must come back on the last page
        // with its buttons.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("News", "Get the centre's news and events first.", "Sign up", "Not now"),
                AppHost.texts(page((ViewPager) controller.get().findViewById(R.id.view_pager), "News")));
    }

    @Test
    public void signUpRefusesAMalformedEmailAnEmptyNameAndATakenEmail() throws Exception {
        Activity main = AppHost.launchSynced();
        createAccount("taken.accounts@example.com", "Tom");
        AppHost.click(main.findViewById(R.id.sign_up_button));
        Activity signUp = AppHost.follow(main);

        // The malformed email is refused before the empty first name is looked at.
        AppHost.type(signUp, R.id.text_email, "ann@example");
        AppHost.click(signUp.findViewById(R.id.button_continue));
        assertTrue(dialog().contains("Please enter a valid email address"));
        // With a well-formed but taken email, the empty first name is reported instead of the
        // taken email, so the name check runs before the email is checked with the server.
        AppHost.type(signUp, R.id.text_email, "taken.accounts@example.com");
        AppHost.click(signUp.findViewById(R.id.button_continue));
        assertTrue(dialog().contains("Please enter a valid first name"));

        AppHost.type(signUp, R.id.text_firstname, "Ann");
        AppHost.click(signUp.findViewById(R.id.button_continue));
        // The continue button being visible again marks the end of the server's email check.
        AppHost.waitUntil(() -> signUp.findViewById(R.id.button_continue).getVisibility() == View.VISIBLE);
        assertTrue(dialog().contains("Sorry, that email already exists! Please try another address."));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signUpClosedBeforeTheEmailCheckAnswersOpensNothing() throws Exception {
        Activity main = AppHost.launch();
        AppHost.click(main.findViewById(R.id.sign_up_button));
        Activity signUp = AppHost.follow(main);
        AppHost.type(signUp, R.id.text_firstname, "Jo");
        AppHost.type(signUp, R.id.text_email, "jo.accounts@example.com");
        // performClick starts the email check directly, and the screen is backed out before its
        // answer comes.
        signUp.findViewById(R.id.button_continue).performClick();
        backOut(signUp);

        // Waits one second of wall time for a late answer; afterwards nothing may have been
        // started and no dialog shown.
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        assertTrue(dialog().isEmpty());
    }

    @Test
    public void signUpWithPasswordCreatesTheAccountLogsInAndSavesTheUser() throws Exception {
        Activity main = AppHost.launchSynced();
        Activity password = passwordStep(main, "Ben", "ben.accounts@example.com");

        TextView legal = password.findViewById(R.id.legal_text);
        Spanned text = (Spanned) legal.getText();
        int at = text.toString().indexOf("Legal");
        // ClickSpan links a run of the legal text; the span covering the first character of that
        // word is clicked, as a tap would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(legal);
        Activity terms = AppHost.follow(password);
        assertEquals("Terms and Conditions", ((TextView) terms.findViewById(R.id.title_text)).getText().toString());
        // The terms page loads its HTML through loadDataWithBaseURL, which the shadow records.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Terms of use"));

        AppHost.type(password, R.id.text_password, PASSWORD);
        // Without the checkbox the terms message comes first, even though the password itself is
        // valid.
        AppHost.click(password.findViewById(R.id.button_continue));
        assertTrue(dialog().contains("You have to accept the terms and conditions before you can sign up"));
        AppHost.click(password.findViewById(R.id.checkbox));
        // Now only the password fails: it lacks an upper-case letter.
        AppHost.type(password, R.id.text_password, "secret123");
        AppHost.click(password.findViewById(R.id.button_continue));
        assertTrue(dialog().contains("Your password must contain a minimum of 8 characters, 1 upper case letter and 1 number. Please try again"));

        AppHost.type(password, R.id.text_password, PASSWORD);
        AppHost.click(password.findViewById(R.id.button_continue));
        // Sign-up answers asynchronously; the test waits for the screen to finish.
        AppHost.waitUntil(password::isFinishing);
        assertTrue(AppHost.follow(password) instanceof SurveyActivity);
        // The account is checked both on the backend and as the User row saved locally.
        Backend.Account account = BACKEND.getUser("ben.accounts@example.com");
        assertEquals(PASSWORD, account.password);
        assertEquals("Ben", account.profile.get("firstname"));
        assertEquals("ben.accounts@example.com", currentUser().getEmail());
        assertEquals("Ben", currentUser().getFirstName());
    }

    @Test
    public void signUpRefusedByTheServerShowsTheError() throws Exception {
        Activity main = AppHost.launchSynced();
        Activity password = passwordStep(main, "Cal", "cal.accounts@example.com");
        // The email passed the first step's check but is taken before the password step submits,
        // so the server's sign-up call itself refuses it.
        createAccount("cal.accounts@example.com", "Someone else");

        AppHost.click(password.findViewById(R.id.checkbox));
        AppHost.type(password, R.id.text_password, PASSWORD);
        AppHost.click(password.findViewById(R.id.button_continue));
        AppHost.waitUntil(() -> dialog().contains("Signup Error"));
        assertFalse(password.isFinishing());
        assertNull(currentUser());
    }

    @Test
    public void signUpWhoseLoginAnswersNoUserShowsTheError() throws Exception {
        Activity main = AppHost.launchSynced();
        Activity password = passwordStep(main, "Kim", "kim.accounts@example.com");
        AppHost.click(password.findViewById(R.id.checkbox));
        AppHost.type(password, R.id.text_password, PASSWORD);
        // The backend answers the login call with an empty root element, so sign-up succeeds but
        // login yields no user; the reply is removed in finally so later tests see the normal
        // answer.
        BACKEND.replies.put("/mobileauthenticate.aspx", "<AMPShoppingCentre/>");
        try {
            AppHost.click(password.findViewById(R.id.button_continue));
            AppHost.waitUntil(() -> dialog().contains("Signup Error"));
        } finally {
            BACKEND.replies.remove("/mobileauthenticate.aspx");
        }
        assertFalse(password.isFinishing());
        assertNull(currentUser());
    }

    @Test
    public void signUpWithTwitterUsesTheTwitterIdAndName() throws Exception {
        Activity main = AppHost.launchSynced();
        Activity password = passwordStep(main, "Dee", "dee.accounts@example.com");
        // These system properties supply the social account's id and name that the backend is
        // expected to store; they are JVM-wide, hence the finally.
        System.setProperty("twitter.user.id", "4242");
        System.setProperty("twitter.user.name", "deetweets");
        try {
            AppHost.click(password.findViewById(R.id.checkbox));
            AppHost.click(password.findViewById(R.id.button_twitter));
            AppHost.waitUntil(password::isFinishing);
        } finally {
            System.clearProperty("twitter.user.id");
            System.clearProperty("twitter.user.name");
        }
        assertTrue(AppHost.follow(password) instanceof SurveyActivity);
        Backend.Account account = BACKEND.getUser("dee.accounts@example.com");
        // Stored under the key as it stands, with the id and name from the properties above.
        assertEquals("4242", account.socialIds.get("twitter.ios"));
        assertEquals("deetweets", account.socialUsernames.get("twitter.ios"));
        assertEquals("Dee", currentUser().getFirstName());
    }

    @Test
    public void surveyAsksTheCentresQuestionsAndSendsEachAnswer() throws Exception {
        Activity main = AppHost.launchSynced();
        Activity password = passwordStep(main, "Eli", "eli.accounts@example.com");
        AppHost.click(password.findViewById(R.id.checkbox));
        AppHost.type(password, R.id.text_password, PASSWORD);
        AppHost.click(password.findViewById(R.id.button_continue));
        AppHost.waitUntil(password::isFinishing);
        Activity survey = AppHost.follow(password);
        assertTrue(AppHost.texts(survey.findViewById(R.id.take_survey_layout)).contains("THANKS FOR JOINING AMP SHOPPING CENTRE"));

        // Accepting the survey shows the questions in a pager, one per page.
        AppHost.click(survey.findViewById(R.id.btn_sure));
        ViewPager pager = survey.findViewById(R.id.view_pager);
        View first = page(pager, "How often do you visit the centre?");
        assertEquals(Arrays.asList("How often do you visit the centre?", "Every week", "Every month", "A few times a year"), AppHost.texts(first));
        // Tapping row 1 of the first question must store "2" under that question's key; the pager
        // then moves to item 1.
        tapRow(first, 1);
        Backend.Account account = BACKEND.getUser("eli.accounts@example.com");
        AppHost.waitUntil(() -> "2".equals(account.surveyAnswers.get("2801")));
        assertEquals(1, pager.getCurrentItem());

        // Row 0 of the second and last question stores "1", and answering it closes the survey.
        tapRow(page(pager, "How do you usually get here?"), 0);
        AppHost.waitUntil(() -> "1".equals(account.surveyAnswers.get("2802")));
        assertTrue(survey.isFinishing());
    }

    @Test
    public void logInRefusesAWrongPasswordThenSavesTheUser() throws Exception {
        Activity main = AppHost.launchSynced();
        createAccount("fay.accounts@example.com", "Fay");
        AppHost.click(main.findViewById(R.id.sign_in_button));
        Activity login = AppHost.follow(main);

        AppHost.type(login, R.id.email_text, "fay.accounts@example.com");
        AppHost.type(login, R.id.password_text, "Wrong1234");
        AppHost.click(login.findViewById(R.id.login_button));
        AppHost.waitUntil(() -> dialog().contains("Login Error"));
        assertNull(currentUser());
        AppHost.click(login.findViewById(R.id.forgot_password_button));
        assertTrue(AppHost.follow(login) instanceof ForgotPasswordActivity);

        // The password is retyped on the same login screen; the email typed earlier is kept.
        AppHost.type(login, R.id.password_text, PASSWORD);
        AppHost.click(login.findViewById(R.id.login_button));
        AppHost.waitUntil(login::isFinishing);
        assertEquals("Fay", currentUser().getFirstName());
        // Returning to main runs its resume again, which must swap the sign-in dashboard for the
        // user dashboard.
        returnTo(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_dashboard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.signin_dashboard).getVisibility());
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        Activity main = AppHost.launchSynced();
        createAccount("gus.accounts@example.com", "Gus");
        AppHost.click(main.findViewById(R.id.sign_in_button));
        Activity login = AppHost.follow(main);
        AppHost.click(login.findViewById(R.id.forgot_password_button));
        Activity forgot = AppHost.follow(login);

        AppHost.type(forgot, R.id.email_text, "gus.accounts@example.com");
        AppHost.click(forgot.findViewById(R.id.submit));
        AppHost.waitUntil(() -> dialog().contains("Your new password has been sent to your email."));
        // The backend counts reset requests for the account; exactly one was made.
        assertEquals(1, BACKEND.getUser("gus.accounts@example.com").passwordResets);
    }

    @Test
    public void forgotPasswordTellsOfAFailureAndNothingOnceClosed() throws Exception {
        Activity main = AppHost.launch();
        createAccount("lou.accounts@example.com", "Lou");
        AppHost.click(main.findViewById(R.id.sign_in_button));
        Activity login = AppHost.follow(main);
        AppHost.click(login.findViewById(R.id.forgot_password_button));
        Activity forgot = AppHost.follow(login);

        AppHost.type(forgot, R.id.email_text, "lou.accounts@example.com");
        // Marks the forgot-password endpoint as down so the request fails; it is removed in
        // finally.
        BACKEND.down.add("/mobileuserforgotpassword.aspx");
        try {
            AppHost.click(forgot.findViewById(R.id.submit));
            AppHost.waitUntil(() -> !dialog().isEmpty());
        } finally {
            BACKEND.down.remove("/mobileuserforgotpassword.aspx");
        }
        assertEquals(Arrays.asList("Error", "Your new password could not be sent. Please try again.", "OK"), dialog());
        // After the failure the submit button is enabled again, so the user can retry.
        assertTrue(forgot.findViewById(R.id.submit).isEnabled());
        // Dismissed so the later empty-dialog check is not fooled by this one still showing.
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.type(forgot, R.id.email_text, "lou.accounts@example.com");
        // A second request, closed before its answer arrives, must show no dialog on the destroyed
        // screen.
        forgot.findViewById(R.id.submit).performClick();
        backOut(forgot);
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(dialog().isEmpty());
    }

    @Test
    public void aNewLaunchLogsInAgainWithTheSavedCredentials() throws Exception {
        Activity main = AppHost.launchSynced();
        createAccount("hal.accounts@example.com", "Hal");
        logIn(main, "hal.accounts@example.com");
        // Changing the server profile after login lets the next check tell a fresh login from the
        // saved user.
        BACKEND.getUser("hal.accounts@example.com").profile.put("lastname", "Adams");

        Activity again = AppHost.launch();
        // The new launch logs in with the stored credentials, and the saved user picks up the
        // changed last name.
        AppHost.waitUntil(() -> currentUser() != null && "Adams".equals(currentUser().getLastName()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.user_dashboard).getVisibility());
    }

    @Test
    public void signOutClearsTheUserAndTheSavedCredentials() throws Exception {
        Activity main = AppHost.launchSynced();
        createAccount("ida.accounts@example.com", "Ida");
        logIn(main, "ida.accounts@example.com");
        returnTo(main);
        // The sign-in popup opens, through a user call made with the login's session
        AppHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(AppHost.follow(main) instanceof ArticleCategoryActivity);

        AppHost.click(main.findViewById(R.id.user_imageview));
        AppHost.click(main.findViewById(R.id.button_settings));
        Activity settings = AppHost.follow(main);
        assertTrue(settings instanceof UserActivity);
        AppHost.click(settings.findViewById(R.id.logout_button));

        // Logging out closes settings at once, removes the User row and empties the amp shared
        // preferences, where the credentials for auto-login are kept.
        assertTrue(settings.isFinishing());
        assertNull(currentUser());
        assertTrue(main.getSharedPreferences("amp", Context.MODE_PRIVATE).getAll().isEmpty());
        returnTo(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.signin_dashboard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_dashboard).getVisibility());
    }

    /** Makes an account on the server through the app's own client. */
    private static void createAccount(String email, String name) {
        // Blocks until the sign-up call's first result, so the account exists before the test goes
        // on; the fixed arguments are passed as they stand.
        new AMPUserAPIClient().signup("ampdemo01", email, PASSWORD, name, "website.ios").toBlocking().first();
    }

    /** Fills in the first sign-up step from the dashboard and opens the password step. */
    private static Activity passwordStep(Activity main, String name, String email) throws Exception {
        AppHost.click(main.findViewById(R.id.sign_up_button));
        Activity signUp = AppHost.follow(main);
        AppHost.type(signUp, R.id.text_firstname, name);
        AppHost.type(signUp, R.id.text_email, email);
        AppHost.click(signUp.findViewById(R.id.button_continue));
        // The email check answers asynchronously, so the test waits until sign up has started the
        // next screen.
        AppHost.waitUntil(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Activity password = AppHost.follow(signUp);
        assertTrue(password instanceof SignupPasswordActivity);
        return password;
    }

    private static void logIn(Activity main, String email) throws Exception {
        AppHost.click(main.findViewById(R.id.sign_in_button));
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        AppHost.type(login, R.id.email_text, email);
        AppHost.type(login, R.id.password_text, PASSWORD);
        AppHost.click(login.findViewById(R.id.login_button));
        // Waits until the login screen finishes, which marks a successful login.
        AppHost.waitUntil(login::isFinishing);
    }


    private static void tapRow(View page, int position) {
        ListView list = page.findViewById(R.id.list_view);
        // performItemClick fires the list's item click listener, which the injector routes to
        // answerTapped; the row view is built from the adapter. The looper is then idled so work
        // posted by the tap runs.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The page of a pager that shows the given text. */
    private static View page(ViewGroup pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppHost.texts(pager.getChildAt(i)).contains(text)) {
                return pager.getChildAt(i);
            }
        }
        // A missing page fails the test with the text that was looked for.
        throw new AssertionError("No page shows " + text);
    }

    /** The texts of the dialog on screen, if any. */
    private static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed or never-shown dialog reads as an empty list, which tests use to mean no
        // dialog.
        return dialog == null || !dialog.isShowing() ? Collections.<String>emptyList() : AppHost.texts(dialog.getWindow().getDecorView());
    }

    /** Goes back from the screen at once; Android then pauses, stops and destroys it. */
    private static void backOut(Activity activity) {
        // onBackPressed only marks the screen finishing; the following calls take it through
        // pause, stop and destroy, so an answer arriving later finds it gone.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** Brings the activity back to the front, as Android does when the one above it finishes. */
    private static void returnTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume makes main run onResume again, where it must refresh for the changed
        // user; the looper idle lets posted work finish.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();
    }

    private static User currentUser() {
        // The first User row in the default Realm, or null when none is stored; tests treat null
        // as signed out.
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }
}
