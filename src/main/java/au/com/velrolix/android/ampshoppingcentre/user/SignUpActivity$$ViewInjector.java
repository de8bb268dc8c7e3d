/*
 * Binds the sign-up screen's views to the activity's fields and wires its two buttons to the
 * activity's handlers. inject looks up each view by id, casts it into the matching field and
 * attaches click listeners, and reset clears the fields again.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class SignUpActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.user.SignUpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing one of these views stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_firstname, "field 'mFirstNameText'");
    target.mFirstNameText = finder.castView(view, R.id.text_firstname, "field 'mFirstNameText'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'mEmailText'");
    target.mEmailText = finder.castView(view, R.id.text_email, "field 'mEmailText'");
    view = finder.findRequiredView(source, R.id.text_signup_detail, "field 'mDetailText'");
    target.mDetailText = finder.castView(view, R.id.text_signup_detail, "field 'mDetailText'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    // One lookup serves both the field and the click handler, so the same view is cast and given
    // the listener.
    view = finder.findRequiredView(source, R.id.button_continue, "field 'mContinueButton' and method 'continuePressed'");
    target.mContinueButton = finder.castView(view, R.id.button_continue, "field 'mContinueButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.continuePressed(p0);
        }
      });
    // Only the handler is bound here, because the close button has no field in the activity.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mFirstNameText = null;
    target.mEmailText = null;
    target.mDetailText = null;
    target.mProgressBar = null;
    target.mContinueButton = null;
  }
}
