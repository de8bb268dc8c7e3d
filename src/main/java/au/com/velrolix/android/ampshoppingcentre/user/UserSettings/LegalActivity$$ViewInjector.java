/*
 * Extends the base settings injector for LegalActivity by binding the web view.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

/**
 * Binds web_view after the base injector has wired the close button.
 */
public class LegalActivity$$ViewInjector<T extends LegalActivity> extends UserSettingsBaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so the settings base activity's own bindings exist before the
    // web view is bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    // The base bindings are cleared first, then the web view field.
    super.reset(target);

    target.mWebView = null;
  }
}
