/*
 * Lets the user pick a new profile picture from a camera app or from a content picker, then
 * resizes, uploads and shows it. openImageIntent reserves a file under external storage, offers
 * one capture intent per camera app that writes there plus a GET_CONTENT picker, and
 * onActivityResult decides which source answered. The image is saved through Helper, the old
 * cached picture is dropped from Picasso, and UserController.updateProfilePicture is subscribed
 * to. Its reply sets the stored User's picture URL in Realm, which onResume loads next time.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProfilePictureActivity extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult.
     */
    public static int PICTURE_REQUEST_CODE = 5;

    /**
     * Bundle key under which mOutputFilePath survives recreation while another app is in front.
     */
    private static final String STATE_OUTPUT_FILE_PATH = "outputFilePath";

    @InjectView(R.id.profile_imageview) ImageView mProfileImageView;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.choose_picture_button) Button mChoosePictureButton;

    /**
     * Set just before the chooser opens, and kept in the saved state. A camera result is read from
     * this path because capture apps write to EXTRA_OUTPUT and may return no data.
     */
    private String mOutputFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);

        ButterKnife.inject(this);

        // When the activity is recreated, onActivityResult runs after onCreate, so the reserved
        // path is back in place before a camera result is read.
        if (savedInstanceState != null) {
            mOutputFilePath = savedInstanceState.getString(STATE_OUTPUT_FILE_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_OUTPUT_FILE_PATH, mOutputFilePath);
    }

    @Override
    protected void onResume() {
        super.onResume();

        User currentUser = UserController.getInstance().getCurrentUser();
        // Reloads the stored picture URL each time the screen resumes; an empty value leaves the
        // layout's own image.
        if (!currentUser.getProfilePic().isEmpty()) {
            Picasso.with(ProfilePictureActivity.this)
                    .load(currentUser.getProfilePic())
                    .into(mProfileImageView);
        }
    }

    @OnClick(R.id.choose_picture_button)
    public void choosePictureTapped(View view) {
        // Display the image source chooser
        openImageIntent();
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }

    /**
     * Generate a image name
     *
     * @return file name based on the current time
     */
    private String imageName() {
        // The millisecond clock keeps names apart between taps; a clock of 12345 ms gives
        // img_12345.jpg.
        return "img_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Open image intent chooser
     */
    private void openImageIntent() {
        // Determine Uri of camera image to  save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "MyDir" + File.separator);
        // Creates the folder if needed; an existing folder is left as it is.
        root.mkdirs();

        final String fname = imageName();
        final File imageFile = new File(root, fname);
        // The path is fixed before any app is chosen, even if the user then picks the content
        // picker.
        mOutputFilePath = imageFile.getAbsolutePath();

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each installed camera activity gets its own explicit intent, so each appears as a
        // separate chooser entry next to the picker.
        final List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);

        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            // Asks the camera app to write the full image to the reserved file rather than return
            // it in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        // The chooser offers the picker as its main target and the camera intents as extra
        // entries; its result comes back to onActivityResult.
        startActivityForResult(chooserIntent, PICTURE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == PICTURE_REQUEST_CODE)) {
            final boolean isCamera;
            // No intent or no URI counts as the camera case. An intent with a URI counts as camera
            // only when its action is ACTION_IMAGE_CAPTURE, so a picker returning a content URI
            // with a null action takes the picker path.
            if (data == null || data.getData() == null) {
                isCamera = true;
            } else {
                final String action = data.getAction();
                if (action == null) {
                    isCamera = false;
                } else {
                    isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
            }

            String path = null;
            if (isCamera) {
                path = mOutputFilePath;
            } else {
                if (data != null) {
                    Uri fileUri = data.getData();
                    // Helper turns the returned URI into a file path for the resize step.
                    path = Helper.getPathFromExternalURI(ProfilePictureActivity.this, fileUri);
                }
            }

            try {
                // Both size arguments are the image view's height, so a view 300 px tall passes
                // 300 and 300. The returned path is what gets uploaded and shown, and a failed
                // save throws into the catch below.
                final String outPath = Helper.adjustAndSaveImageFromPath(ProfilePictureActivity.this, path, mProfileImageView.getHeight(), mProfileImageView.getHeight(), "profile");
                User currentUser = UserController.getInstance().getCurrentUser();

                String profilePic = currentUser.getProfilePic();
                // Drops the current picture URL from Picasso's cache so a later load fetches it
                // again.
                if (profilePic != null && !profilePic.isEmpty()) {
                    Picasso.with(ProfilePictureActivity.this).invalidate(profilePic);
                }

                // All handling sits in side-effect operators and subscribe takes no callbacks. On
                // failure doOnError runs, and onErrorReturn then emits null below doOnNext and
                // doOnCompleted, so neither of those runs. The controls are restored by
                // doOnCompleted on success and by doOnError on failure.
                UserController.getInstance().updateProfilePicture(outPath)
                        .doOnSubscribe(() -> {
                            // Runs on the subscribing thread, the main thread here, so views are
                            // touched directly; the button stays disabled until completion or
                            // error.
                            mProgressBar.setVisibility(View.VISIBLE);
                            mChoosePictureButton.setEnabled(false);
                        })
                        .doOnNext((AMPShoppingCentre result) -> {
                            // doOnNext sits above observeOn, so it may run off the main thread;
                            // runOnUiThread moves the view and Realm work there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Saved under the same name each time: drop the last one from the cache
                                    Picasso.with(ProfilePictureActivity.this).invalidate(new File(outPath));
                                    Picasso.with(ProfilePictureActivity.this)
                                            .load(new File(outPath))
                                            .into(mProfileImageView);

                                    // The activity holds no Realm here, so one is opened for this
                                    // write and closed after commit; the first stored User takes
                                    // the URL from the server reply.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    User user = realm.where(User.class).findFirst();
                                    user.setProfilePic(result.getUser().getUrl());
                                    realm.commitTransaction();
                                    realm.close();
                                }
                            });
                        })
                        .doOnCompleted(() -> {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Restores the spinner and button after a successful upload.
                                    mProgressBar.setVisibility(View.GONE);
                                    mChoosePictureButton.setEnabled(true);
                                }
                            });
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Logs first, then restores the controls and shows the alert on
                                // the main thread.
                                Logger.e("Could not set profile picture + " + throwable.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressBar.setVisibility(View.GONE);
                                        mChoosePictureButton.setEnabled(true);
                                        showUploadError();
                                    }
                                });
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
                            // Turns the error into a null item, so subscribe, which has no error
                            // handler, never receives an error.
                            @Override
                            public AMPShoppingCentre call(Throwable throwable) {
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
            catch (IOException e) {
                // The image could not be saved; nothing is uploaded
                showUploadError();
            }
        }
    }

    /**
     * Shared by both failure paths: a failed save and a failed upload.
     */
    private void showUploadError() {
        new AlertDialog.Builder(ProfilePictureActivity.this)
                .setMessage("Sorry, we couldn't upload your profile picture due to an error. Please try again.")
                .setTitle("Error")
                .setPositiveButton("OK", null)
                .create()
                .show();
    }
}
