/*
 * Collects a free-text comment and at most one photo file, and hands both to the host activity
 * when Next is tapped. The camera path creates a new file under the app's external files directory
 * and adopts it when the camera returns OK. The gallery path turns the picked content URI into a
 * file path through Helper. mPhoto holds the latest successful choice: a later pick replaces an
 * earlier one, and a cancelled pick keeps it. The host activity must implement
 * OnFragmentInteractionListener, which onAttach checks.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;

import java.io.File;

/**
 * Fourth feedback page: the comment text and an optional photo, taken with the camera or picked
 * from the gallery.
 */
public class FeedbackCommentFragment extends Fragment {

    /**
     * Request codes let onActivityResult tell a camera result from a gallery result; the two
     * values must differ.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 2;

    private OnFragmentInteractionListener mListener;

    private EditText mCommentText;
    private TextView mPhotoText;

    /**
     * The file the camera is asked to write to; it becomes mPhoto once the camera returns.
     */
    private File mCameraFile;
    /**
     * The photo passed on with the comment. It is null until a pick succeeds, and it goes back to
     * null when a gallery URI gives no path.
     */
    private File mPhoto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_feedback_comment, container, false);
        mCommentText = (EditText) rootView.findViewById(R.id.comment_text);
        mPhotoText = (TextView) rootView.findViewById(R.id.photo_text);

        rootView.findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond timestamp gives each capture its own name,
                // feedback_<millis>.jpg, so a new capture does not write over an earlier file.
                mCameraFile = new File(getActivity().getExternalFilesDir(null),
                                       "feedback_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT asks the camera to write the image into mCameraFile, which is why
                // the camera branch of onActivityResult ignores the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        });

        rootView.findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY_REQUEST_CODE);
            }
        });

        rootView.findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as it stands, even when empty, together with mPhoto, which may be
                // null.
                mListener.onCommentFragmentInteraction(mCommentText.getText().toString(), mPhoto);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns early, leaving mPhoto and the label as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera wrote into mCameraFile, so that file becomes the attached photo.
            mPhoto = mCameraFile;
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null && data.getData() != null) {
            String path = Helper.getPathFromExternalURI(getActivity(), data.getData());
            // When the URI cannot be mapped to a path, the attachment is cleared rather than kept
            // from an earlier pick.
            mPhoto = (path != null) ? new File(path) : null;
        }
        // The label shows the attached file's name, or is blank when nothing is attached.
        mPhotoText.setText((mPhoto != null) ? "Photo attached: " + mPhoto.getName() : "");
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

            // The cast fails at attach time when the host activity lacks the interface, rather
            // than later on the first tap.
            mListener = (OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Cleared so the detached fragment no longer points at the old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        /**
         * photo is null when none was attached.
         */
        void onCommentFragmentInteraction(String comment, File photo);
    }
}
