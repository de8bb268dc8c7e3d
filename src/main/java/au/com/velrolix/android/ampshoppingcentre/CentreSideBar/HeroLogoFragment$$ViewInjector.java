/*
 * Binds HeroLogoFragment's image view and tint overlay when ButterKnife.inject runs in
 * onCreateView; both ids are required, and reset clears the two fields. The tint view is stored as
 * a plain View, so only the image view is cast.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class HeroLogoFragment$$ViewInjector<T extends HeroLogoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tint_view, "field 'mTintView'");
    target.mTintView = view;
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.mTintView = null;
  }
}
