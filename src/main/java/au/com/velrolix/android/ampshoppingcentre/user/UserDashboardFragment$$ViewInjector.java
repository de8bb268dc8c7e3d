/*
 * Binds UserDashboardFragment's three view fields and its click handlers to views looked up from
 * the source by id, and clears those fields again on reset. inject is meant to run once the
 * fragment's layout has been inflated, since every lookup goes through findRequiredView on that
 * source. Three views get click listeners: settings goes to settingsTapped, while both
 * close_button and footer go to closeTapped.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDashboardFragment$$ViewInjector<T extends UserDashboardFragment> implements ButterKnife.Injector<T> {
  /**
   * view is reused for each lookup; each field is assigned from the cast result for its own id
   * before the next lookup overwrites view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_textview, "field 'mUsernameTextView'");
    target.mUsernameTextView = finder.castView(view, R.id.name_textview, "field 'mUsernameTextView'");
    view = finder.findRequiredView(source, R.id.profile_imageview, "field 'mUserImageView'");
    target.mUserImageView = finder.castView(view, R.id.profile_imageview, "field 'mUserImageView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button_settings, "method 'settingsTapped'");
    // The listener calls straight through to the fragment method and passes on the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.settingsTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeTapped(p0);
        }
      });
    // footer is a second route to closeTapped, so tapping the footer closes the dashboard just
    // like the close button.
    view = finder.findRequiredView(source, R.id.footer, "method 'closeTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeTapped(p0);
        }
      });
  }

  /**
   * Only the three view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mUsernameTextView = null;
    target.mUserImageView = null;
    target.mListView = null;
  }
}
