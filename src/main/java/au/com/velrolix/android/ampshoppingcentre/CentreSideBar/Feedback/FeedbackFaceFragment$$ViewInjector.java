/*
 * Binds FeedbackFaceFragment's five face buttons. Each of face1 to face5 gets its own debounced
 * click listener, which casts the clicked view to ImageButton and passes it to faceTapped. The
 * same five views are then collected in id order into the mFaceButtons list, and that order is
 * what turns a tapped button into its index. reset clears the list only, leaving the listeners on
 * the views.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.view.View;
import android.widget.ImageButton;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedbackFaceFragment$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback.FeedbackFaceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face1, "method 'faceTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam checks the clicked view against the ImageButton parameter type, and if the
          // cast fails its error names doClick and faceTapped.
          target.faceTapped(finder.<ImageButton>castParam(p0, "doClick", 0, "faceTapped", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.face2, "method 'faceTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.faceTapped(finder.<ImageButton>castParam(p0, "doClick", 0, "faceTapped", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.face3, "method 'faceTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.faceTapped(finder.<ImageButton>castParam(p0, "doClick", 0, "faceTapped", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.face4, "method 'faceTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.faceTapped(finder.<ImageButton>castParam(p0, "doClick", 0, "faceTapped", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.face5, "method 'faceTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.faceTapped(finder.<ImageButton>castParam(p0, "doClick", 0, "faceTapped", 0));
        }
      });
    // Each view is looked up a second time here for the field; a layout missing any of the ids
    // already fails in the first lookup above, with the method name in the message.
    target.mFaceButtons = ButterKnife.Finder.listOf(
        finder.<ImageButton>findRequiredView(source, R.id.face1, "field 'mFaceButtons'"),
        finder.<ImageButton>findRequiredView(source, R.id.face2, "field 'mFaceButtons'"),
        finder.<ImageButton>findRequiredView(source, R.id.face3, "field 'mFaceButtons'"),
        finder.<ImageButton>findRequiredView(source, R.id.face4, "field 'mFaceButtons'"),
        finder.<ImageButton>findRequiredView(source, R.id.face5, "field 'mFaceButtons'")
    );
  }

  @Override public void reset(T target) {
    target.mFaceButtons = null;
  }
}
