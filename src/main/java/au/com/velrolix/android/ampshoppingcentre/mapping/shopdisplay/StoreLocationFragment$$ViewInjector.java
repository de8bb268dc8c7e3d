/*
 * Binds StoreLocationFragment on top of its parent's bindings: super.inject fills the inherited
 * fields first, then taps on the action button go, debounced, to showOnMapPressed. reset only
 * delegates, since this class adds no bound fields.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class StoreLocationFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.StoreLocationFragment> extends au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.StoreInformationFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.action_button, "method 'showOnMapPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showOnMapPressed(p0);
        }
      });
  }
  @Override public void reset(T target) {
    super.reset(target);
  }
}
