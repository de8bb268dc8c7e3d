/*
 * Connects StoreSelectActivity's views to its fields and handlers: inject looks up the store list,
 * close button and search box in the given source, keeps the list in the target's field, and
 * routes list item clicks, close button clicks and search text changes to the matching target
 * methods. reset clears the only held view field.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreSelectActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.mapping.StoreSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed in describes what needs this view and is used for reporting when the id is
    // not found.
    view = finder.findRequiredView(source, R.id.store_list, "field 'mStoreList' and method 'onStoreItemSelected'");
    target.mStoreList = finder.castView(view, R.id.store_list, "field 'mStoreList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the activity indexes its own store results with
          // it, so that list must match the adapter's order.
          target.onStoreItemSelected(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_text, "method 'searchTextChanged'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // Called on every edit with the whole current text; the other two callbacks do nothing.
          target.searchTextChanged(p0);
        }
        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        @Override public void afterTextChanged(
          Editable p0
        ) {
        }
      });
  }

  @Override public void reset(T target) {
    target.mStoreList = null;
  }
}
