/*
 * Binds UserActivityFragment's list by id from the inflated root view and forwards each row click
 * to onListItemClick; reset clears the field.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class UserActivityFragment$$ViewInjector<T extends UserActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onListItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the clicked view and row id are dropped, so the
          // fragment picks its screen by index alone.
          target.onListItemClick(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
