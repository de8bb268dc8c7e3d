/*
 * Wires the views of a SignupPasswordActivity layout into the activity's fields and attaches its
 * click handlers. inject looks up each view by its resource id, casts it to the field's type and
 * stores it on the target; four of the views also get click listeners that call the matching
 * activity method. reset clears the same seven fields, and the close button is only given a
 * listener, never stored. The activity's lifecycle drives both methods.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** An injector for the SignupPasswordActivity class. Refer to the Butterknife documentation. */
public class SignupPasswordActivity$$ViewInjector<T extends SignupPasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call uses the description string as the error text if the layout lacks
   * that id, so every view listed here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.legal_text, "field 'mLegalText'");
    target.mLegalText = finder.castView(view, R.id.legal_text, "field 'mLegalText'");
    view = finder.findRequiredView(source, R.id.text_password, "field 'mPasswordText'");
    target.mPasswordText = finder.castView(view, R.id.text_password, "field 'mPasswordText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // One lookup serves both the field and the click binding, so the same view object is stored
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.button_continue, "field 'mContinueButton' and method 'continuePressed'");
    target.mContinueButton = finder.castView(view, R.id.button_continue, "field 'mContinueButton'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap starts only one sign-up.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.continuePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_facebook, "field 'mFacebookButton' and method 'facebookTapped'");
    target.mFacebookButton = finder.castView(view, R.id.button_facebook, "field 'mFacebookButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.facebookTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_twitter, "field 'mTwitterButton' and method 'twitterTapped'");
    target.mTwitterButton = finder.castView(view, R.id.button_twitter, "field 'mTwitterButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.twitterTapped(p0);
        }
      });
    // The close button has only a click binding and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closePressed(p0);
        }
      });
  }

  /**
   * Clears only the injected fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mCheckbox = null;
    target.mLegalText = null;
    target.mPasswordText = null;
    target.mProgressBar = null;
    target.mContinueButton = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
  }
}
