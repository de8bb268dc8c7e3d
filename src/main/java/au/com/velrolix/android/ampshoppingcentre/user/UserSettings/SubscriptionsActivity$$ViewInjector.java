/*
 * Adds the list view binding for SubscriptionsActivity on top of the base settings injector.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

/**
 * Binds list_view after the base injector has wired the close button.
 */
public class SubscriptionsActivity$$ViewInjector<T extends SubscriptionsActivity> extends UserSettingsBaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base settings injector runs first, and then the list view is bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void reset(T target) {
    // The base bindings are cleared first, then the list view field is set to null.
    super.reset(target);

    target.mListView = null;
  }
}
