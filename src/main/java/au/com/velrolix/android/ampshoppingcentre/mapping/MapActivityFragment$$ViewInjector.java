/*
 * Connects a map fragment to its layout. inject finds each required view by resource id in source,
 * casts it and stores it in the matching field of target. It also gives three buttons debouncing
 * click listeners that call the target's searchPressed, favouritesTapped and closePressed. reset
 * clears those fields again, so inject has to run before the fields are read, and reset after the
 * views are gone.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MapActivityFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.mapping.MapActivityFragment> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up by id and cast to its field's type. The quoted text names the field or
   * method in the error raised when a view is missing, so a layout lacking any of these nine ids
   * fails here at binding time.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_button_layout, "field 'mLevelSelectLayout'");
    target.mLevelSelectLayout = finder.castView(view, R.id.level_button_layout, "field 'mLevelSelectLayout'");
    view = finder.findRequiredView(source, R.id.centre_view, "field 'mCentreView'");
    target.mCentreView = finder.castView(view, R.id.centre_view, "field 'mCentreView'");
    view = finder.findRequiredView(source, R.id.instructions_layout, "field 'mInstructionsViewGroup'");
    target.mInstructionsViewGroup = finder.castView(view, R.id.instructions_layout, "field 'mInstructionsViewGroup'");
    view = finder.findRequiredView(source, R.id.instructions_text, "field 'mInstructionsTextView'");
    target.mInstructionsTextView = finder.castView(view, R.id.instructions_text, "field 'mInstructionsTextView'");
    view = finder.findRequiredView(source, R.id.previous_button, "field 'mPreviousButton'");
    target.mPreviousButton = finder.castView(view, R.id.previous_button, "field 'mPreviousButton'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_button, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.search_button, "method 'searchPressed'");
    // The debouncing listener ignores further taps that arrive while one is still being handled,
    // so a quick double tap calls searchPressed once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.favourites_button, "method 'favouritesTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.favouritesTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed();
        }
      });
  }

  /**
   * Only the six view fields are cleared. The three click listeners stay on their button views and
   * still refer to target.
   */
  @Override public void reset(T target) {
    target.mLevelSelectLayout = null;
    target.mCentreView = null;
    target.mInstructionsViewGroup = null;
    target.mInstructionsTextView = null;
    target.mPreviousButton = null;
    target.mNextButton = null;
  }
}
