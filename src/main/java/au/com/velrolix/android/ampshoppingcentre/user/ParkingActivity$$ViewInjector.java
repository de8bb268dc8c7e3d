/*
 * Binds the parking screen's image view and sends the taps on the image, the take photo button and
 * the close button to ParkingActivity. reset clears the one bound field.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** An injector for the ParkingActivity class. Refer to the Butterknife documentation. */
public class ParkingActivity$$ViewInjector<T extends ParkingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup both fills mImageView and attaches the click that calls photoTapped; if the
    // id is missing from the layout, the failure message uses the description string.
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView' and method 'photoTapped'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.photoTapped(p0);
        }
      });
    // The take photo and close buttons get only click listeners, which ignore a repeat tap that
    // lands before the listener re-enables itself.
    view = finder.findRequiredView(source, R.id.take_photo_button, "method 'takePhotoTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.takePhotoTapped(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closePressed(p0);
        }
      });
  }

  /**
   * Only mImageView is cleared, because it is the only field this injector sets.
   */
  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
