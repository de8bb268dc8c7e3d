/*
 * Attaches a debounced click handler to the required close button that calls closePressed on the
 * target activity; injection fails if the layout lacks that id.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserSettingsBaseActivity$$ViewInjector<T extends UserSettingsBaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed(p0);
        }
      });
  }

  /**
   * Nothing to clear, as no fields are bound; subclass injectors still call this first.
   */
  @Override public void reset(T target) {
  }
}
