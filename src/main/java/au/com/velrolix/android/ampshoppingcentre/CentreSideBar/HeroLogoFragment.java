/*
 * Shows a logo image with a tint overlay that is hidden while the fragment is selected.
 * setSelected and setImageUrl may be called before the view exists, because onCreateView reads
 * both stored values when it builds the view. setSelected also updates an existing view at once,
 * while a new image URL only takes effect on the next onCreateView.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

public class HeroLogoFragment extends Fragment {

  @InjectView(R.id.image_view)
  ImageView mImageView;
  @InjectView(R.id.tint_view)
  View mTintView;

  private boolean mSelected = false;
  private String mImageUrl;

  public HeroLogoFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_hero_logo, container, false);

    ButterKnife.inject(this, rootView);

    // Applying the stored flag here covers a setSelected call made before the view existed:
    // selected hides the tint, unselected shows it.
    mTintView.setVisibility(mSelected ? View.GONE : View.VISIBLE);

    // A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
    if (mImageUrl != null && !mImageUrl.isEmpty()) {
      Picasso.with(getActivity())
        .load(mImageUrl)
        .into(mImageView);
    }

    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  private void updateTintVisibility() {
    // getView is null before onCreateView and after the view is destroyed; the flag is then only
    // stored and applied by the next onCreateView.
    View root = getView();
    if (root != null) {
      View v = root.findViewById(R.id.tint_view);
      v.setVisibility(mSelected ? View.GONE : View.VISIBLE);
    }
  }

  public boolean isSelected() {
    return mSelected;
  }

  public void setSelected(boolean selected) {
    mSelected = selected;
    updateTintVisibility();
  }

  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * The new URL is only stored; an image already on screen does not change until the view is
   * created again.
   */
  public void setImageUrl(String imageUrl) {
    this.mImageUrl = imageUrl;
  }
}
