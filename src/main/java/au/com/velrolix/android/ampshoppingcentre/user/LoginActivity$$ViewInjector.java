/*
 * Binds the login screen's views to the fields of LoginActivity and routes the clicks of three
 * buttons to its handler methods. inject runs once the layout is set, and reset clears the bound
 * fields again.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** An injector for the LoginActivity class. Refer to the Butterknife documentation. */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the layout
    // lacks the id, so renaming a view id or a field means updating these strings as well.
    view = finder.findRequiredView(source, R.id.email_text, "field 'mEmailText'");
    target.mEmailText = finder.castView(view, R.id.email_text, "field 'mEmailText'");
    view = finder.findRequiredView(source, R.id.password_text, "field 'mPasswordText'");
    target.mPasswordText = finder.castView(view, R.id.password_text, "field 'mPasswordText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // A single lookup serves two purposes here: it fills mLoginButton and it carries the click
    // listener that calls loginTapped.
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'loginTapped'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'");
    // The debouncing listener ignores a second tap that arrives before its posted re-enable has
    // run, so a quick double tap calls the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginTapped(p0);
        }
      });
    // The forgot password and close buttons have no field; they only get a click listener.
    view = finder.findRequiredView(source, R.id.forgot_password_button, "method 'forgotPasswordTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgotPasswordTapped(p0);
        }
      });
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
   * Only the four fields are set to null here; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mEmailText = null;
    target.mPasswordText = null;
    target.mProgressBar = null;
    target.mLoginButton = null;
  }
}
