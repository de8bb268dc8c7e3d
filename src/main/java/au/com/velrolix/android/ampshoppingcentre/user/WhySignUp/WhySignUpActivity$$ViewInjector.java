/*
 * Binds WhySignUpActivity's view pager and page indicator from its layout and routes close-button
 * clicks to closePressed. The description strings passed to the finder name the target member, so
 * a missing or mistyped view can be reported against that member.
 */
package au.com.velrolix.android.ampshoppingcentre.user.WhySignUp;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WhySignUpActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.user.WhySignUp.WhySignUpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.page_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so finish is not triggered twice by a double tap.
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
   * Only the two stored fields are cleared; the close listener stays on its view.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
