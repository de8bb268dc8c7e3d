/*
 * Binds the CentreWebView fragment's views from its layout. When ButterKnife.inject runs in
 * CentreWebView.onCreateView, inject looks up each id, casts the view into the target's fields and
 * wires the toolbar back button to backPressed. reset sets the view fields back to null.
 * findRequiredView fails when an id is absent, so the layout must contain every id used here.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CentreWebView$$ViewInjector<T extends CentreWebView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText'");
    target.mToolbarText = finder.castView(view, R.id.toolbar_text, "field 'mToolbarText'");
    view = finder.findRequiredView(source, R.id.toolbar_icon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.toolbar_icon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    // mProgressBar is declared as a plain View, so it is assigned without a cast.
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'backPressed'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls backPressed once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backPressed(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared; the click listener stays on the back button view.
   */
  @Override public void reset(T target) {
    target.mWebView = null;
    target.mToolbarText = null;
    target.mToolbarIcon = null;
    target.mProgressBar = null;
  }
}
