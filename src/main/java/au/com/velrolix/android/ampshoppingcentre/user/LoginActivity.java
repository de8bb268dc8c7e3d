/*
 * Signs a user in with the entered email and password and saves the returned user. loginTapped
 * starts the UserController login call, and the call's stream drives the screen. Subscribing hides
 * the button and shows progress. A reply with a user saves that user and closes the screen. A
 * reply without a user, or any error, shows an alert through showError, which also re-enables the
 * form. The other handlers open the password reset screen or close this one.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.User;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Logs a website user in with email and password and stores the returned user.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * These fields are filled by the injector during ButterKnife.inject in onCreate, and they stay
     * null until then.
     */
    @InjectView(R.id.email_text) EditText mEmailText;
    @InjectView(R.id.password_text) EditText mPasswordText;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.login_button) Button mLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This call has to come after setContentView, because the injector looks up the views in
        // the layout that was just set.
        ButterKnife.inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the custom fonts apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.login_button)
    public void loginTapped(View view) {

        // Close keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window would supply the token; the password field is used here.
        imm.hideSoftInputFromWindow(mPasswordText.getWindowToken(), 0);

        UserController userController = UserController.getInstance();
        // Each UI change is posted with runOnUiThread, so the views are only touched on the main
        // thread, whatever thread emits. onErrorReturn replaces an error with null after doOnError
        // has already handled it. This keeps subscribe(), which has no error callback, from
        // failing with RxJava's missing error handler error.
        userController.attemptLogin(mEmailText.getText().toString(), mPasswordText.getText().toString(), "website.ios")
                .doOnSubscribe(() -> runOnUiThread(() -> enableUI(false)))
                .doOnNext(ampShoppingCentre -> runOnUiThread(() -> {
                    // A refused login answers without a user
                    User user = ampShoppingCentre.getResults() == null || ampShoppingCentre.getResults().isEmpty()
                            ? null : ampShoppingCentre.getResults().get(0).getUser();
                    // A reply with no results list, an empty list, or a first result without a
                    // user ends up here, and all three show the same message.
                    if (user == null) {
                        showError("Your email or password is incorrect. Please try again");
                        return;
                    }
                    // The user is saved before finish, so the screen opened next can already read
                    // the stored user.
                    userController.saveUser(user);
                    finish();
                }))
                .doOnError(throwable -> {
                    // The alert shows the throwable's own message, which may be null, in which
                    // case it has no text.
                    Logger.e("Error logging in: " + throwable.getMessage());
                    runOnUiThread(() -> showError(throwable.getMessage()));
                })
                .onErrorReturn(throwable -> null)
                .subscribe();
    }

    @OnClick(R.id.forgot_password_button)
    public void forgotPasswordTapped(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }

    private void showError(String message) {
        // Restores the form first, so the user can try again after closing the alert.
        enableUI(true);
        new AlertDialog.Builder(this)
                .setTitle("Login Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    private void enableUI(boolean enabled) {
        // With false, the progress bar appears, the button is hidden and both text fields are
        // locked. With true, the reverse happens.
        mProgressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mLoginButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mEmailText.setEnabled(enabled);
        mPasswordText.setEnabled(enabled);
    }
}
