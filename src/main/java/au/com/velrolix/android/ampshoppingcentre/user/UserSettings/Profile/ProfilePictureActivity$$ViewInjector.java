/*
 * Wires ProfilePictureActivity's views from its layout: it binds the image view, progress bar and
 * choose button, and sets click handlers on the choose and close buttons that call
 * choosePictureTapped and closePressed. Every lookup is required, so a missing id fails injection
 * with the quoted field or method name.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfilePictureActivity$$ViewInjector<T extends ProfilePictureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_imageview, "field 'mProfileImageView'");
    target.mProfileImageView = finder.castView(view, R.id.profile_imageview, "field 'mProfileImageView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.choose_picture_button, "field 'mChoosePictureButton' and method 'choosePictureTapped'");
    target.mChoosePictureButton = finder.castView(view, R.id.choose_picture_button, "field 'mChoosePictureButton'");
    // A debounced listener, so rapid repeat taps do not each open the chooser.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.choosePictureTapped(p0);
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
  }

  /**
   * Only the three fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mProfileImageView = null;
    target.mProgressBar = null;
    target.mChoosePictureButton = null;
  }
}
