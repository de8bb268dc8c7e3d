/*
 * Collects a first name and an email, checks both locally, then asks the user API whether the
 * email is free for this centre before passing both values to the password step. A continue tap
 * validates the input, swaps the button for a progress bar, and chains the API call through RxJava
 * side-effect operators that either show an error or start the next activity. Each request goes
 * into one CompositeSubscription, which onDestroy unsubscribes.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.AMPShoppingCentre;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignUpActivity extends AppCompatActivity {

    @InjectView(R.id.text_firstname)
    EditText mFirstNameText;

    @InjectView(R.id.text_email)
    EditText mEmailText;

    @InjectView(R.id.text_signup_detail)
    TextView mDetailText;

    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;

    @InjectView(R.id.button_continue)
    Button mContinueButton;

    private AMPUserAPIClient mApiClient = new AMPUserAPIClient();

    /**
     * Holds every email check started here; once it is unsubscribed in onDestroy, any subscription
     * added later is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        String centreName = getResources().getString(R.string.app_name);
        // Replaces the {CENTRE} placeholder in the layout's detail text with the app_name string.
        mDetailText.setText(mDetailText.getText().toString().replace("{CENTRE}", centreName));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }

    @OnClick(R.id.button_continue)
    public void continuePressed(View view) {
        // The email is checked before the name, so when both are invalid only the email error is
        // shown.
        final String emailInput = mEmailText.getText().toString();
        if(!isValidEmail(emailInput)) {
            showEmailError();
            return;
        }

        final String nameInput = mFirstNameText.getText().toString();
        if(!isValidFirstName(nameInput)) {
            showNameError();
            return;
        }

        String centreId = getResources().getString(R.string.centre_id);

        mSubscriptions.add(mApiClient.checkEmailExists(centreId, emailInput)
                // On the main thread, so nothing reaches the screen once onDestroy has unsubscribed
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        new Action0() {
                            @Override
                            public void call() {
                                mContinueButton.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        })
                .doOnNext(
                        new Action1<AMPShoppingCentre>() {
                            @Override
                            public void call(AMPShoppingCentre response) {
                                final int available = response.getUser().getEmailAvailable();

                                // An availability of 0 means the address is taken; any other value
                                // moves on to the password step. An exception thrown in this
                                // callback goes down the error path and shows the connection
                                // message.
                                if(available == 0) {
                                    showError("Sorry, that email already exists! Please try another address.");
                                    runOnUiThread(() -> mEmailText.requestFocus());
                                } else {
                                    Intent intent = SignupPasswordActivity.newInstance(SignUpActivity.this, nameInput, emailInput);
                                    startActivity(intent);
                                    // finish removes this screen, so going back from the password
                                    // step does not return here.
                                    finish();
                                }
                            }
                        }
                )
                .doOnError(
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showError("Could not connect to the internet. Please check your connection");
                            }
                        }
                )
                .onErrorReturn(
                        new Func1<Throwable, AMPShoppingCentre>() {
                            @Override
                            public AMPShoppingCentre call(Throwable throwable) {
                                // Because the error becomes a null item followed by completion,
                                // doOnCompleted still restores the button after a failure, and the
                                // bare subscribe() never receives an error. doOnNext sits above
                                // this operator and never sees the null.
                                return null;
                            }
                        }
                )
                .doOnCompleted(
                        new Action0() {
                            @Override
                            public void call() {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs after every outcome: success, a taken email
                                                // or a failed request.
                                                mContinueButton.setVisibility(View.VISIBLE);
                                                mProgressBar.setVisibility(View.GONE);
                                            }
                                        }
                                );
                            }
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending checks from delivering to the
        // callbacks above.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    private boolean isValidEmail(String email) {
        return email.contains("@") && email.contains(".") && email.length() > 3;
    }

    private boolean isValidFirstName(String name) {
        // Needs at least two characters: "Jo" passes, while "J" and an empty field fail. Spaces
        // count, so "  " passes.
        return name.length() > 1;
    }

    private void showEmailError() {
        showError("Please enter a valid email address");
    }

    private void showNameError() {
        showError("Please enter a valid first name");
    }

    private void showError(final String message) {
        // runOnUiThread runs the dialog at once when already on the UI thread and posts it
        // otherwise, so any callback may call this.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(SignUpActivity.this)
                                .setTitle("Error")
                                .setMessage(message)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create().show();
                    }
                }
        );
    }
}
