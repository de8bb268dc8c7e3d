/*
 * Binds the views of a CentreDetailFragment once its layout is inflated. inject looks up the list,
 * toolbar text, toolbar icon and heading views by id, casts each one to the target field's type
 * and stores it. It then wires the back button to the target's backPressed, and reset clears the
 * four view fields again.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CentreDetailFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText'");
    target.mToolbarText = finder.castView(view, R.id.toolbar_text, "field 'mToolbarText'");
    view = finder.findRequiredView(source, R.id.toolbar_icon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.toolbar_icon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.heading_text, "field 'mHeadingText'");
    target.mHeadingText = finder.castView(view, R.id.heading_text, "field 'mHeadingText'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'backPressed'");
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a burst of taps calls backPressed once.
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
    // Only the view fields are cleared; the click listener set in inject stays on the back button
    // view.
    target.listView = null;
    target.mToolbarText = null;
    target.mToolbarIcon = null;
    target.mHeadingText = null;
  }
}
