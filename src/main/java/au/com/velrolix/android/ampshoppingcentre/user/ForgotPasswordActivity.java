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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotPasswordActivity extends AppCompatActivity {

    @InjectView(R.id.email_text) EditText mEmailText;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to views inflated later.
        // This runs before onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.submit)
    public void submitTapped(final Button button) {
        // The email is read here, before doOnSubscribe clears the field.
        UserController.getInstance().forgotPassword(mEmailText.getText().toString())
                .doOnSubscribe(() -> {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Stays disabled until completion re-enables it, blocking repeat submissions
                    // while the request runs.
                    button.setEnabled(false);
                    mEmailText.setText("");
                    // Hide keyboard
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                })
                .onErrorReturn(throwable -> null)
                .doOnError(throwable -> {})
                .doOnNext(ampShoppingCentre -> {})
                .doOnCompleted(() -> runOnUiThread(() -> {
                    // Errors were mapped to a null item upstream, so this completion runs, and the
                    // thanks dialog shows, even when the request fails.
                    mProgressBar.setVisibility(View.GONE);
                    button.setEnabled(true);
                    new  AlertDialog.Builder(this)
                            .setTitle("Thanks")
                            .setMessage("Your new password has been sent to your email.")
                            .setPositiveButton("OK", null)
                            .show();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @OnClick(R.id.close_button)
    public void closeTapped(View view) {
        finish();
    }

}
