/*
 * Binds MapDialog's header text view and list view from an inflated layout and connects list row
 * clicks to itemClicked. inject looks up each view by id as a required view, so a missing id fails
 * with the quoted field name. It then casts each view into the target's fields and forwards the
 * clicked row position; reset sets both fields back to null.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class MapDialog$$ViewInjector<T extends MapDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_text, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.header_text, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'itemClicked'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClicked(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.mHeaderText = null;
    target.mListView = null;
  }
}
