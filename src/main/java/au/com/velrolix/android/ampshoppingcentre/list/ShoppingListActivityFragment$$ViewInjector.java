/*
 * Binds ShoppingListActivityFragment to its inflated view. It finds the list view and the floating
 * button by id, stores the list view in the fragment, and routes row taps to onListItemClick and
 * button clicks to fabClicked.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShoppingListActivityFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.list.ShoppingListActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names what the lookup serves, so a layout without list_view fails
    // with a message pointing at both the field and the handler.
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
          // Only the row position is passed on, and onListItemClick resolves the list through its
          // adapter by that index.
          target.onListItemClick(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.fab, "method 'fabClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one name dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.fabClicked();
      }
    });
  }

  @Override public void reset(T target) {
    // Only the view field is cleared here, and the fragment's Realm and adapter fields stay as
    // they are.
    target.mListView = null;
  }
}
