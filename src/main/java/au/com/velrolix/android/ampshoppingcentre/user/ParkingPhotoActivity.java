/*
 * Shows the photo saved at ParkingActivity.mOutputFilePath in an image view, with a close button
 * that finishes the activity.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ParkingPhotoActivity extends AppCompatActivity {

    @InjectView(R.id.image_view) ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_photo);
        // Injection follows setContentView so the image view exists when it is looked up.
        ButterKnife.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume reloads the file each time the screen returns to the foreground;
        // resizing to 1000 by 1500 pixels bounds the decoded bitmap instead of using the file's
        // full size.
        Picasso.with(this)
                .load(ParkingActivity.mOutputFilePath)
                .resize(1000,1500)
                .into(mImageView);
    }

    @OnClick(R.id.close_button)
    public void closeTapped(View view) {
        finish();
    }

}
