/*
 * Binds CategorySelectActivity's views and handlers. It finds the store list, close button and
 * search field in the inflated layout and stores the list in the activity's field. Item clicks,
 * debounced close clicks and each text change are forwarded to the activity's methods.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class CategorySelectActivity$$ViewInjector<T extends CategorySelectActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain all three views.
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
                    // Only the row position is passed on, and the activity uses it as an index
                    // into its own category results.
                    target.onStoreItemSelected(p2);
                }
            });
        view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                // The debouncing listener drops rapid repeat clicks before they reach the
                // activity.
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.closePressed(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.search_text, "method 'searchTextChanged'");
        ((TextView) view).addTextChangedListener(
            new TextWatcher() {
                @Override public void afterTextChanged(
                   Editable p0
                ) {
                }
                @Override public void beforeTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                    // Called on every change with the field's full current text, not just the
                    // edited part.
                    target.searchTextChanged(p0);
                }
            });
    }

    /**
     * Only the list field is cleared, and the listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.mStoreList = null;
    }
}
