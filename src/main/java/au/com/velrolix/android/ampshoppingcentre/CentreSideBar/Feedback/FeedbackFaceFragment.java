/*
 * Shows five face buttons for rating the experience. Tapping one swaps in the highlighted image
 * for that face, restores the plain image on the other four, and passes the face's position to the
 * host activity. The host is taken as the listener in onAttach and is dropped, together with the
 * view bindings, in onDetach.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import java.util.List;

/**
 * A simple {@link Fragment} subclass. Activities that contain this fragment must implement the
 * {@link FeedbackFaceFragment.OnFragmentInteractionListener} interface to handle interaction
 * events.
 *
 */
public class FeedbackFaceFragment extends Fragment {

    /**
     * Plain and highlighted images share indices with mFaceButtons, so entry i of each array
     * belongs to the button at list position i.
     */
    @SuppressWarnings("WeakerAccess")
    int[] mFaceDrawableIds = { R.drawable.feedbackface1, R.drawable.feedbackface2,
                               R.drawable.feedbackface3, R.drawable.feedbackface4,
                               R.drawable.feedbackface5 };

    @SuppressWarnings("WeakerAccess")
    int[] mFaceOnDrawableIds = { R.drawable.feedbackface1_on, R.drawable.feedbackface2_on,
                                 R.drawable.feedbackface3_on, R.drawable.feedbackface4_on,
                                 R.drawable.feedbackface5_on };

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    @InjectViews({R.id.face1, R.id.face2, R.id.face3, R.id.face4, R.id.face5})
    List<ImageButton> mFaceButtons;

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_feedback_face, container, false);
        ButterKnife.inject(this, rootView);


        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

            // A host that does not implement the listener fails here at attach time, and the
            // rethrown message names the activity.
            mListener = (OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        mListener = null;
        // This clears mFaceButtons, so faceTapped must not run after detach.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.face1, R.id.face2, R.id.face3, R.id.face4, R.id.face5})
    public void faceTapped(ImageButton button) {

        // The index is the list position, e.g. the face3 button is at position 2; a button not in
        // the list gives -1, so every face is reset to plain and -1 is reported.
        int faceIndex = mFaceButtons.indexOf(button);

        for (int i = 0; i < mFaceButtons.size(); i++) {

            ImageButton imageButton = mFaceButtons.get(i);

            if (i == faceIndex) {

                imageButton.setImageResource(mFaceOnDrawableIds[i]);
            } else {

                imageButton.setImageResource(mFaceDrawableIds[i]);
            }
        }

        // The activity stores this index and moves the pager to the type page.
        mListener.onFaceFragmentInteraction(faceIndex);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        void onFaceFragmentInteraction(int faceIndex);
    }
}
