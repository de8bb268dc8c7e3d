/*
 * Binds the views of a RightSideFragment's layout to its fields and routes clicks and list taps to
 * its methods. inject finds each view by id in source, casts it into the matching field and
 * attaches listeners. reset clears the same five fields so the fragment stops holding the views.
 * The description strings name the field or method only for the error ButterKnife raises when a
 * required view is missing.
 */
package au.com.velrolix.android.ampshoppingcentre.RightSideBar;

import android.view.View;
import android.widget.AdapterView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RightSideFragment$$ViewInjector<T extends RightSideFragment> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so a layout lacking any of these ids fails at once instead of
   * leaving a null field. The single view variable is reused, so each listener goes on the view
   * found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'listItemPressed'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the fragment looks the row up in its own adapter.
          target.listItemPressed(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_text_large, "field 'mSearchTextLarge'");
    target.mSearchTextLarge = finder.castView(view, R.id.search_text_large, "field 'mSearchTextLarge'");
    view = finder.findRequiredView(source, R.id.first_open_layout, "field 'mFirstLayout'");
    target.mFirstLayout = finder.castView(view, R.id.first_open_layout, "field 'mFirstLayout'");
    view = finder.findRequiredView(source, R.id.button_map, "field 'mMapButton' and method 'mapPressed'");
    target.mMapButton = finder.castView(view, R.id.button_map, "field 'mMapButton'");
    // The debouncing listener ignores a rapid repeat tap, so a double tap opens the map screen
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mapPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    // This button gets no field; it shares the map handler with the map button.
    view = finder.findRequiredView(source, R.id.action_button, "method 'mapPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mapPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.allstores_button, "method 'allStoresPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.allStoresPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.categories_button, "method 'categoriesPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.categoriesPressed();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.mListView = null;
    target.mSearchTextLarge = null;
    target.mFirstLayout = null;
    target.mMapButton = null;
    target.mSearchText = null;
  }
}
