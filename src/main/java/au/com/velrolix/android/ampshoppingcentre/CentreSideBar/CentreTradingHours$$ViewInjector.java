/*
 * Binds the views of a CentreTradingHours fragment after its layout is inflated. inject looks up
 * the regular-hours and holiday-hours containers, the visit-us text, the hero hours container and
 * the hero view pager by id. It casts each one to its field's type and stores it on the target,
 * then routes back-button clicks through a debouncing listener to backPressed. reset nulls the
 * five view fields.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CentreTradingHours$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreTradingHours> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from source, so the
    // layout must contain all six ids, the back button included.
    view = finder.findRequiredView(source, R.id.hours_linear_layout, "field 'mHoursLinearLayout'");
    target.mHoursLinearLayout = finder.castView(view, R.id.hours_linear_layout, "field 'mHoursLinearLayout'");
    view = finder.findRequiredView(source, R.id.holiday_hours_linear_layout, "field 'mHolidayHoursLinearLayout'");
    target.mHolidayHoursLinearLayout = finder.castView(view, R.id.holiday_hours_linear_layout, "field 'mHolidayHoursLinearLayout'");
    view = finder.findRequiredView(source, R.id.visit_us_text_view, "field 'mVisitUs'");
    target.mVisitUs = finder.castView(view, R.id.visit_us_text_view, "field 'mVisitUs'");
    view = finder.findRequiredView(source, R.id.hero_trading_hours, "field 'mHeroTradingHoursLayout'");
    target.mHeroTradingHoursLayout = finder.castView(view, R.id.hero_trading_hours, "field 'mHeroTradingHoursLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mHeroViewPager'");
    target.mHeroViewPager = finder.castView(view, R.id.view_pager, "field 'mHeroViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'backPressed'");
    // Repeat taps that arrive before the first click has been handled are ignored, so backPressed
    // runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          final android.view.View p0
        ) {
          target.backPressed(p0);
        }
      });
  }

  @Override public void reset(final T target) {
    // The back button keeps its listener; reset clears only the fields.
    target.mHoursLinearLayout = null;
    target.mHolidayHoursLinearLayout = null;
    target.mVisitUs = null;
    target.mHeroTradingHoursLayout = null;
    target.mHeroViewPager = null;
  }
}
