/*
 * Binds ForgotPasswordActivity's views and taps for ButterKnife: inject looks up the email field
 * and progress bar by id, casts them into the activity's fields, and attaches debounced click
 * listeners that forward taps on the submit and close views to submitTapped and closeTapped. reset
 * clears only the two stored fields; the listeners stay attached to their views.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotPasswordActivity$$ViewInjector<T extends ForgotPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the member in the error ButterKnife raises when the id is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.email_text, "field 'mEmailText'");
    target.mEmailText = finder.castView(view, R.id.email_text, "field 'mEmailText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.submit, "method 'submitTapped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // submitTapped takes a Button, so the clicked view is cast; the method names and indexes
        // only label the error if the cast fails.
        target.submitTapped(finder.<Button>castParam(p0, "doClick", 0, "submitTapped", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeTapped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.closeTapped(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mEmailText = null;
    target.mProgressBar = null;
  }
}
