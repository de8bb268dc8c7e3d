/*
 * Binds a CategoryMenuFragment to its layout: inject finds the required list_view in source and
 * casts it into mListView, and reset sets that field back to null.
 */
package au.com.velrolix.android.ampshoppingcentre.centralUI;

import android.view.View;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class CategoryMenuFragment$$ViewInjector<T extends CategoryMenuFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
