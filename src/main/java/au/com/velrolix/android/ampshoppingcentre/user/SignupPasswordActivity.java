/*
 * Final step of sign-up: it takes the name and email passed in, then creates the account with a
 * password the user types, or with a Facebook or Twitter identity in its place. Each path first
 * checks the terms checkbox; the password path also checks length, case and digit rules. All three
 * paths go through signUpWithUsernamePassword, which signs up, logs in, stores the returned user,
 * opens the survey screen and then copies name and email onto the stored user. The social logins
 * report back through onActivityResult, which forwards results to whichever social client a tap
 * has created. Fields set by the view injector, the two intent extras and the two social clients
 * are the shared state.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.survey.SurveyActivity;
import au.com.velrolix.android.ampshoppingcentre.util.ClickSpan;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.realm.Realm;

import java.util.Arrays;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignupPasswordActivity extends AppCompatActivity {

    /**
     * Keys shared by newInstance and onCreate; both must use the same key so onCreate finds the
     * values that newInstance stored.
     */
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_EMAIL = "email";

    /**
     * Not private because the generated injector assigns these fields directly.
     */
    @InjectView(R.id.checkbox) AppCompatCheckBox mCheckbox;
    @InjectView(R.id.legal_text) TextView mLegalText;
    @InjectView(R.id.text_password) EditText mPasswordText;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.button_continue) Button mContinueButton;
    @InjectView(R.id.button_facebook) Button mFacebookButton;
    @InjectView(R.id.button_twitter) Button mTwitterButton;

    /**
     * Read from the launching intent in onCreate and reused by every sign-up path as the account
     * username and display name.
     */
    private String mEmail;
    private String mName;

    /**
     * Both are null until the matching button is tapped, and onActivityResult skips a null one.
     */
    private CallbackManager mFacebookCallbackManager;
    private TwitterAuthClient mTwitterAuthClient;

    /**
     * Factory method to instantiate this activity
     *
     * @param context   Context used to build the intent
     * @param firstName The user's first name
     * @param email     The user's email
     * @return          Intent that starts this activity
     */
    public static Intent newInstance(Context context, String firstName, String email) {
        // The only way this code supplies the extras that onCreate expects; without them, onCreate
        // finds no bundle of extras to read.
        Intent intent = new Intent(context, SignupPasswordActivity.class);
        intent.putExtra(EXTRA_NAME, firstName);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_password);
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        // Populate the legal links view
        String legal = getResources().getString(R.string.legal);
        Realm realm = Realm.getDefaultInstance();
        // Uses the first stored Centre and copies out its privacy URL and legal text as plain
        // strings before the realm is closed, so the click handlers below never touch a closed
        // realm.
        Centre centre = realm.where(Centre.class).findFirst();
        final String privacyURL = centre.getPrivacypolicy();
        final String terms = centre.getLegal();
        realm.close();
        // Without a link movement method the click spans added below would not receive taps.
        mLegalText.setMovementMethod(LinkMovementMethod.getInstance());
        mLegalText.setText(legal);
        // Makes the text "Privacy Policy" inside the legal string tappable; clickify is given that
        // exact substring, so the resource text must contain it.
        ClickSpan.clickify(mLegalText, "Privacy Policy", new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                try {
                    // Opens the URL in whatever app handles it; trim removes stray whitespace that
                    // would otherwise end up inside the parsed Uri.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyURL.trim()));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    new AlertDialog.Builder(SignupPasswordActivity.this)
                            .setTitle("Error")
                            .setMessage("You need a PDF viewing app installed to view this Privacy Policy. Please download a PDF viewer and try again")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
        });
        ClickSpan.clickify(mLegalText, "Legal", new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                // Shows the centre's legal text as "Terms and Conditions" in the article screen
                // rather than through an external link.
                Intent termsIntent = new Intent(SignupPasswordActivity.this, ArticleCategoryActivity.class);
                termsIntent.putExtra("title", "Terms and Conditions");
                termsIntent.putExtra("content", terms);
                startActivity(termsIntent);
            }
        });

        // Read the extras
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null if the intent carries no extras, so this relies on the activity
        // being started through newInstance.
        mEmail = bundle.getString(EXTRA_EMAIL);
        mName = bundle.getString(EXTRA_NAME);
    }

    /**
     * onActivityResult
     *
     * @param requestCode   The integer request code originally supplied to
     *                      startActivityForResult(), allowing you to identify who this
     *                      result came from.
     * @param resultCode    The integer result code returned by the child activity
     *                      through its setResult().
     * @param data          An Intent, which can return result data to the caller
     *                      (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook and Twitter login screens return their outcome here, so both clients must
        // receive it for their callbacks to fire.
        super.onActivityResult(requestCode, resultCode, data);

        // Pass on result to relevant social library
        if (mFacebookCallbackManager != null) {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mTwitterAuthClient != null) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * attachBaseContext - hookup Calligraphy
     *
     * @param newBase   Base context for the Context wrapper
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * continuePressed
     *
     * @param view  View clicked
     */
    @OnClick(R.id.button_continue)
    public void continuePressed(View view) {

        // Close keyboard
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before any dialog or progress bar appears.
        imm.hideSoftInputFromWindow(mPasswordText.getWindowToken(), 0);

        // Check things
        String password = mPasswordText.getText().toString();
        // The && short-circuits, so an unchecked box shows only the terms dialog and the password
        // rules are not checked.
        if (legalAccepted() && passwordRequirementMet(password)) {
            // The typed password is used as is, with an empty social value; "website.ios" makes
            // the later login use the email as username.
            signUpWithUsernamePassword(mEmail, password, "", "website.ios");
        }
    }

    /**
     * legalAccepted
     *
     * @return  Has T&C's been accepted?
     */
    private boolean legalAccepted() {
        // Shows the dialog and returns false when the box is unchecked; the empty button listener
        // only dismisses the dialog.
        if (!mCheckbox.isChecked()) {
            new AlertDialog.Builder(this)
                    .setMessage("You have to accept the terms and conditions before you can sign up")
                    .setTitle("Oops")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * passwordRequirementMet
     *
     * @param password  The password in string format
     * @return          True if password requirements met
     */
    private boolean passwordRequirementMet(String password) {

        // All three rules are checked and a single dialog covers any failure.
        boolean requirementsMet = true;

        if (password.length() < 8) {
            requirementsMet = false;
        }
        // A password that lowercasing leaves unchanged has no upper case letter: "abcdefg1" fails
        // here, while "Abcdefg1" passes all three rules.
        if (password.toLowerCase().equals(password)) {
            requirementsMet = false;
        }
        // Requires at least one digit anywhere: "Abcdefgh" fails here.
        if (!password.matches(".*\\d+.*") ) {
            requirementsMet = false;
        }

        if (!requirementsMet) {
            new AlertDialog.Builder(this)
                    .setMessage("Your password must contain a minimum of 8 characters, 1 upper case letter and 1 number. Please try again")
                    .setTitle("Oops")
                    .setPositiveButton("OK", null)
                    .show();
        }

        return requirementsMet;
    }

    /**
     * facebookTapped
     *
     * @param view  View clicked
     */
    @OnClick(R.id.button_facebook)
    public void facebookTapped(View view) {

        if (legalAccepted()) {    // Legal check

            // Ask for facebook permissions
            enableUI(false);
            // Only the email permission is requested, because the Graph request below reads just
            // the id and email fields.
            String[] permissions = {"email"};
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(permissions));
            // A fresh callback manager is made on each tap and stored, so onActivityResult
            // forwards to the one registered last.
            mFacebookCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Logger.d("Facebook login success");

                    // After login, a Graph "me" request fetches the account id and email with the
                    // new access token.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Logger.d("Email: " + object.optString("email"));
                            // The Facebook id becomes the password and the Facebook email the
                            // social value; optString gives "" for a missing field.
                            signUpWithUsernamePassword(mEmail, object.optString("id"), object.optString("email"), "facebook.ios");
                        }
                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    Logger.d("Facebook login cancelled");
                    // Re-enables the UI here because no sign-up runs after a cancel.
                    enableUI(true);
                }

                @Override
                public void onError(FacebookException error) {
                    Logger.e("Facebook login error");
                    new AlertDialog.Builder(SignupPasswordActivity.this)
                            .setTitle("Facebook Error")
                            .setMessage(error.getLocalizedMessage())
                            .setPositiveButton("OK", null)
                            .show();
                    enableUI(true);
                }
            });
        }
    }

    /**
     * twitterTapped
     *
     * @param view  View clicked
     */
    @OnClick(R.id.button_twitter)
    public void twitterTapped(View view) {

        if (legalAccepted()) {   // Legal check

            // Ask for twitter permissions
            enableUI(false);
            // A new client is made on each tap and kept so onActivityResult can pass it the
            // authorization result.
            mTwitterAuthClient = new TwitterAuthClient();
            mTwitterAuthClient.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    // Concatenation turns the numeric Twitter user id into its decimal string,
                    // which is then used as the password.
                    String userId =  "" + result.data.getUserId();
                    String username = result.data.getUserName();
                    // The Twitter user name is the social value, so the later login uses it as the
                    // username.
                    signUpWithUsernamePassword(mEmail, userId, username, "twitter.ios");
                }

                @Override
                public void failure(TwitterException exception) {
                    Logger.e("Twitter login failure", exception);
                    enableUI(true);
                    new AlertDialog.Builder(SignupPasswordActivity.this)
                            .setTitle("Twitter Error")
                            .setMessage(exception.getLocalizedMessage())
                            .setPositiveButton("OK", null)
                            .show();
                }
            });
        }
    }

    /**
     * signUpWithUsernamePassword - signs the user up, then logs in with the same
     * credentials, stores the user and moves on to the survey.
     *
     * @param username  The username
     * @param password  The password
     * @param social    The user's facebook email or twitter user name
     * @param type      website, facebook or twitter
     */
    private void signUpWithUsernamePassword(String username, String password, String social, String type) {

        UserController userController = UserController.getInstance();
        // Picks the login name: the email for "website.ios", otherwise the social value, e.g. the
        // Facebook email with the Facebook id as password.
        String loginUsername = type.equals("website.ios") ? username : social;

        // Chains sign-up, then login with the same password; every UI step goes through
        // runOnUiThread so it works whichever thread emits. onErrorReturn turns any error into a
        // null item, so the bare subscribe() does not receive an error.
        userController.signupSocialUser(username, password, mName, type, social)
                .doOnSubscribe(() -> runOnUiThread(() -> enableUI(false)))
                .flatMap(ampShoppingCentre -> userController.attemptLogin(loginUsername, password, type))
                .doOnNext(ampShoppingCentre -> {
                    // A login that answers without a user fails the sign-up
                    if (ampShoppingCentre.getResults() == null || ampShoppingCentre.getResults().isEmpty()
                            || ampShoppingCentre.getResults().get(0).getUser() == null) {
                        // Throwing inside doOnNext turns an empty login reply into a stream error,
                        // so the save step below is skipped and doOnError shows this message.
                        throw new IllegalStateException("Your account was created, but you could not be logged in. Please log in.");
                    }
                })
                .doOnNext(ampShoppingCentre -> runOnUiThread(() -> {
                    try {
                        // The NullPointerException is logged, and the survey is still opened.
                        userController.saveUser(ampShoppingCentre.getResults().get(0).getUser());
                    } catch (NullPointerException ex) {
                        Logger.e("Couldn't login after signup", ex);
                    }
                    // Starting the survey and finishing here means a successful sign-up never
                    // returns to this screen.
                    Intent surveyIntent = new Intent(this, SurveyActivity.class);
                    startActivity(surveyIntent);
                    finish();
                }))
                .doOnError(throwable -> {
                    // Runs for a failure at any stage, from sign-up or login or the empty-result
                    // check, then restores the UI and shows the error's message.
                    Logger.e("Error signing up: " + throwable.getMessage());
                    runOnUiThread(() -> enableUI(true));
                    runOnUiThread(() -> new AlertDialog.Builder(this)
                            .setTitle("Signup Error")
                            .setMessage(throwable.getMessage())
                            .setPositiveButton("OK", null)
                            .show());
                })
                .doOnCompleted(() -> runOnUiThread(() -> {
                    // Runs only when the stream completes without error; it is posted after the
                    // save step, so it reads the user that saveUser stored.
                    enableUI(true);

                    // Populate the email/first name on the stored user
                    Realm realm = Realm.getDefaultInstance();
                    // Takes the first stored User and sets its name and email inside a
                    // transaction, because Realm objects may only be changed within one.
                    User user = realm.where(User.class).findFirst();
                    realm.beginTransaction();
                    user.setFirstName(mName);
                    user.setEmail(mEmail);
                    realm.commitTransaction();
                    realm.close();
                    // Sends the updated name and email to the server after the local write is
                    // committed.
                    userController.updateUserOnServer();

                }))
                .onErrorReturn(throwable -> null)
                .subscribe();
    }

    /**
     * enableUI
     *
     * @param enabled   Default state of buttons etc
     */
    private void enableUI(boolean enabled) {
        // false shows the progress bar, hides Continue and disables input; true reverses all of
        // it. The checkbox and close button are not changed.
        mProgressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mContinueButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mPasswordText.setEnabled(enabled);
        mFacebookButton.setEnabled(enabled);
        mTwitterButton.setEnabled(enabled);
    }

    /**
     * closePressed
     *
     * @param view  View clicked
     */
    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }
}
