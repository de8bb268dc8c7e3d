/*
 * Binds FeedbackActivity's views once its layout is set. Each required view is looked up by id in
 * the source, cast and stored in the matching field, and the close button gets a debounced click
 * listener that calls closePressed. A missing id makes findRequiredView fail, and its message
 * quotes the field or method name. reset clears the three view fields but leaves the listener on
 * the close button.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

public class FeedbackActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.page_indicator, "field 'mCirclePageIndicator'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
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

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mProgressBar = null;
  }
}
