package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

/**
 * Binds the WebView and the action button. StoreDetailsFragment and StoreOffersFragment have no
 * injector of their own and use this one; StoreLocationFragment's extends it.
 */
public class StoreInformationFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.StoreInformationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.action_button, "field 'mActionButton'");
    target.mActionButton = view;
  }

  @Override public void reset(T target) {
    target.mWebView = null;
    target.mActionButton = null;
  }
}
