/*
 * Binds SocialActivity's views once its layout is set. The base settings injector binds its own
 * fields first. Then the list, the two network buttons and the progress bar are looked up by id,
 * cast and stored on the activity. Each button also gets a click listener that calls the matching
 * activity method. reset undoes the binding by clearing the same four fields after the base class
 * clears its own.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.UserSettingsBaseActivity$$ViewInjector;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SocialActivity$$ViewInjector<T extends SocialActivity> extends UserSettingsBaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description string names the field, and for buttons also the method, in the error raised
    // when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button_facebook, "field 'mFacebookButton' and method 'facebookPressed'");
    target.mFacebookButton = finder.castView(view, R.id.button_facebook, "field 'mFacebookButton'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
    // quick double tap calls facebookPressed once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.facebookPressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_twitter, "field 'mTwitterButton' and method 'twitterPressed'");
    target.mTwitterButton = finder.castView(view, R.id.button_twitter, "field 'mTwitterButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.twitterPressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    // The base fields are cleared first, then these four, so the activity keeps no references to
    // views from the unbound layout.
    super.reset(target);

    target.mListView = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mProgressBar = null;
  }
}
