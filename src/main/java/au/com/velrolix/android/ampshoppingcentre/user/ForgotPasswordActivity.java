/*
 * Lets a user ask for a new password by email: a submit tap sends the typed address through
 * UserController.forgotPassword, and that request's subscribe, error and completion events drive
 * the progress bar, the button's enabled state and a result dialog. ButterKnife binds the views in
 * onCreate. Each request's subscription joins mSubscriptions, which onDestroy unsubscribes; the
 * close button just finishes the activity.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotPasswordActivity extends AppCompatActivity {

    @InjectView(R.id.email_text) EditText mEmailText;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Collects every request so onDestroy can cancel them all at once; once unsubscribed, a
     * CompositeSubscription also unsubscribes anything added later.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come after setContentView, because injection looks up the ids in the layout just
        // inflated.
        ButterKnife.inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views as they inflate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.submit)
    public void submitTapped(final Button button) {
        // The address is read here, before doOnSubscribe clears the field, so the request still
        // gets what was typed.
        mSubscriptions.add(UserController.getInstance().forgotPassword(mEmailText.getText().toString())
                .doOnSubscribe(() -> {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Stays disabled until the request ends, blocking repeat submissions while it
                    // runs.
                    button.setEnabled(false);
                    mEmailText.setText("");
                    // Hide keyboard
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                })
                // On the main thread, so nothing reaches the screen once onDestroy has unsubscribed
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // onErrorReturn below turns a failure into a null item, so subscribe() sees no
                    // error; this block is the only place a failure is reported, and re-enabling
                    // the button lets the user retry.
                    mProgressBar.setVisibility(View.GONE);
                    button.setEnabled(true);
                    new AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setMessage("Your new password could not be sent. Please try again.")
                            .setPositiveButton("OK", null)
                            .show();
                })
                .doOnNext(ampShoppingCentre -> {})
                .doOnCompleted(() -> runOnUiThread(() -> {
                    // The success path undoes the same state as the error path: progress hidden,
                    // button enabled again, then a confirmation dialog.
                    mProgressBar.setVisibility(View.GONE);
                    button.setEnabled(true);
                    new  AlertDialog.Builder(this)
                            .setTitle("Thanks")
                            .setMessage("Your new password has been sent to your email.")
                            .setPositiveButton("OK", null)
                            .show();
                }))
                .onErrorReturn(throwable -> null)
                .subscribe());
    }

    @OnClick(R.id.close_button)
    public void closeTapped(View view) {
        // Finishing leads to onDestroy, which cancels any request still running.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before teardown so their callbacks no longer reach views of a
        // destroyed activity.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

}
