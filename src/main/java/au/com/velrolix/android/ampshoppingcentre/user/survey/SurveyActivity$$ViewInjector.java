/*
 * Binds SurveyActivity's pager, page indicator, take-survey prompt layout and headline text, then
 * routes clicks on the close, sure and no buttons to closePressed, surePressed and noPressed. The
 * three button views are looked up only to attach listeners and are never stored on the target.
 * Each listener calls target rather than the shared view variable, so reassigning view for the
 * next lookup leaves earlier listeners unchanged. All six ids are required, so any one missing
 * from the layout stops binding there.
 */
package au.com.velrolix.android.ampshoppingcentre.user.survey;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SurveyActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.user.survey.SurveyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.page_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.take_survey_layout, "field 'mTakeSurveyLayout'");
    target.mTakeSurveyLayout = finder.castView(view, R.id.take_survey_layout, "field 'mTakeSurveyLayout'");
    view = finder.findRequiredView(source, R.id.survey_headline, "field 'mSurveyHeadline'");
    target.mSurveyHeadline = finder.castView(view, R.id.survey_headline, "field 'mSurveyHeadline'");
    // The close button has no field; only its listener is kept.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'surePressed'");
    // Debouncing drops a second click that arrives before the first is handled, so surePressed
    // does not run twice for a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.surePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'noPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.noPressed(p0);
        }
      });
  }

  /**
   * Clears the four stored views; the three button listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mTakeSurveyLayout = null;
    target.mSurveyHeadline = null;
  }
}
