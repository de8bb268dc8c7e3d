/*
 * Binds WhySignUpFragment's heading, image, detail text and two buttons from the fragment's
 * inflated view, and attaches listeners to the two buttons that call signUpPressed and notSignUp.
 * Every view is required, so a layout lacking one of these ids fails when binding happens instead
 * of leaving a null field. reset nulls all five fields, and this is the null state that the
 * fragment's updateVisibility checks for.
 */
package au.com.velrolix.android.ampshoppingcentre.user.WhySignUp;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WhySignUpFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.user.WhySignUp.WhySignUpFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_heading, "field 'mHeadlineTextView'");
    target.mHeadlineTextView = finder.castView(view, R.id.text_heading, "field 'mHeadlineTextView'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.detail_text, "field 'mDetailTextView'");
    target.mDetailTextView = finder.castView(view, R.id.detail_text, "field 'mDetailTextView'");
    // One lookup serves both the button field and its click listener.
    view = finder.findRequiredView(source, R.id.sign_up_button, "field 'mSignupButton' and method 'signUpPressed'");
    target.mSignupButton = finder.castView(view, R.id.sign_up_button, "field 'mSignupButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is dropped because signUpPressed takes no arguments.
          target.signUpPressed();
        }
      });
    // view is reassigned here, but each listener calls target and not view, so the earlier
    // listener is unaffected.
    view = finder.findRequiredView(source, R.id.not_sign_up_button, "field 'mNoSignUpButton' and method 'notSignUp'");
    target.mNoSignUpButton = finder.castView(view, R.id.not_sign_up_button, "field 'mNoSignUpButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.notSignUp();
        }
      });
  }

  /**
   * Clears the bound views; the listeners stay attached to the buttons themselves.
   */
  @Override public void reset(T target) {
    target.mHeadlineTextView = null;
    target.mImageView = null;
    target.mDetailTextView = null;
    target.mSignupButton = null;
    target.mNoSignUpButton = null;
  }
}
