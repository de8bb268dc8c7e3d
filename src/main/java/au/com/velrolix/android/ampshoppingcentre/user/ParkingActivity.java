/*
 * Stores one parking photo and shows it. The camera always writes to the same file in the app's
 * external files directory. After a successful capture, the file's URI is saved in this activity's
 * preferences and in a public static field, and Picasso reloads it. onCreate reads the saved URI
 * back, so the last photo shows again on every visit. A tap on the image opens
 * ParkingPhotoActivity only once a photo exists.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Takes a photo of the parking spot with the camera and shows it; a tap opens it full screen.
 */
public class ParkingActivity extends AppCompatActivity {

    /**
     * Identifies the camera reply in onActivityResult, so results for any other request code are
     * ignored.
     */
    private static final int PHOTO_REQUEST_CODE = 1;
    private static final String PREF_PHOTO = "photo";

    /**
     * URI of the last parking photo, or null before the first one. Kept in the preferences too.
     */
    public static String mOutputFilePath;

    @InjectView(R.id.image_view) ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        ButterKnife.inject(this);

        // A null value means no photo has been taken yet; showPhoto then leaves the image view
        // unchanged.
        mOutputFilePath = getPreferences(MODE_PRIVATE).getString(PREF_PHOTO, null);
        showPhoto();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.take_photo_button)
    public void takePhotoTapped(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the picture to photoFile, so onActivityResult reads
        // that file and does not use the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile()));
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    @OnClick(R.id.image_view)
    public void photoTapped(View view) {
        // Before the first photo there is nothing to show full screen, so the tap does nothing.
        if (mOutputFilePath != null) {
            startActivity(new Intent(this, ParkingPhotoActivity.class));
        }
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the stored URI and the shown photo unchanged.
        if (requestCode == PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The value is a file URI string pointing at photoFile, the same string on every
            // capture.
            mOutputFilePath = Uri.fromFile(photoFile()).toString();
            getPreferences(MODE_PRIVATE).edit().putString(PREF_PHOTO, mOutputFilePath).apply();
            // Same file each time: drop the old picture from Picasso's cache
            Picasso.with(this).invalidate(mOutputFilePath);
            showPhoto();
        }
    }

    private File photoFile() {
        // Every capture overwrites this one file, so only the latest photo is kept.
        return new File(getExternalFilesDir(null), "parking.jpg");
    }

    private void showPhoto() {
        if (mOutputFilePath != null) {
            // fit() makes Picasso wait until the image view has been measured and then scale the
            // photo to its size, with centerInside keeping the whole picture visible.
            Picasso.with(this).load(mOutputFilePath).fit().centerInside().into(mImageView);
        }
    }
}
