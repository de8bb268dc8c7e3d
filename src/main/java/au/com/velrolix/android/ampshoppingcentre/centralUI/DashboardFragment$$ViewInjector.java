/*
 * Connects a DashboardFragment to its inflated layout. inject looks up each required view by id,
 * stores five of them in the fragment's view fields, and gives eight of them click listeners that
 * call the matching fragment method. Clicks pass through DebouncingOnClickListener, which drops
 * clicks that arrive in quick succession. reset clears only the five fields, and the listeners
 * stay set on their views.
 */
package au.com.velrolix.android.ampshoppingcentre.centralUI;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

public class DashboardFragment$$ViewInjector<T extends DashboardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // binding in that failure message. castView fails in the same way when the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.signin_dashboard, "field 'mSignInDashboard'");
    target.mSignInDashboard = finder.castView(view, R.id.signin_dashboard, "field 'mSignInDashboard'");
    view = finder.findRequiredView(source, R.id.user_dashboard, "field 'mUserDashboard'");
    target.mUserDashboard = finder.castView(view, R.id.user_dashboard, "field 'mUserDashboard'");
    // The user image is looked up once and used both for the mUserImageView field and for the
    // click listener attached just below.
    view = finder.findRequiredView(source, R.id.user_imageview, "field 'mUserImageView' and method 'userImageTapped'");
    target.mUserImageView = finder.castView(view, R.id.user_imageview, "field 'mUserImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.userImageTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mAdViewPager'");
    target.mAdViewPager = finder.castView(view, R.id.banner_view_pager, "field 'mAdViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.page_indicator, "field 'mPageIndicator'");
    // From here on the views are bound only for clicks and are stored in no field, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.button_list, "method 'listTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // listTapped, favouritesTapped and eventsTapped take no argument, so the clicked view p0
          // is dropped for them, while the other handlers receive it.
          target.listTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.button_favourites, "method 'favouritesTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.favouritesTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.button_events, "method 'eventsTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventsTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.sign_in_button, "method 'signInTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.signInTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_button, "method 'signUpPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.signUpPressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.why_sign_up_button, "method 'whySignUpTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.whySignUpTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_parking, "method 'parkingTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.parkingTapped(p0);
        }
      });
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView. Nulling the fields drops
   * the fragment's references to views of the old hierarchy.
   */
  @Override public void reset(T target) {
    target.mSignInDashboard = null;
    target.mUserDashboard = null;
    target.mUserImageView = null;
    target.mAdViewPager = null;
    target.mPageIndicator = null;
  }
}
