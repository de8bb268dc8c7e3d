/*
 * Binds the headline and detail text views of a list cell into a ContentAdapter.ViewHolder. inject
 * looks up both ids in the source view and casts them into the holder's fields; reset sets them
 * back to null. ViewHolder's constructor triggers it, so the cell layout must contain both ids.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class ContentAdapter$ViewHolder$$ViewInjector<T extends ContentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headline_text, "field 'headline'");
    target.headline = finder.castView(view, R.id.headline_text, "field 'headline'");
    view = finder.findRequiredView(source, R.id.detail_text, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail_text, "field 'detail'");
  }

  @Override public void reset(T target) {
    target.headline = null;
    target.detail = null;
  }
}
