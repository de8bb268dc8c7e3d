/*
 * Binds ParkingPhotoActivity for ButterKnife: inject finds the required image view and stores it
 * in mImageView, then wires the close view to closeTapped through a debounced click listener.
 * reset clears only mImageView.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.view.View;
import android.widget.ImageView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ParkingPhotoActivity$$ViewInjector<T extends ParkingPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    // The close view is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeTapped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.closeTapped(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
