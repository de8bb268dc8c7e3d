/*
 * Shows the final feedback form. On Submit it reads the name, the email and the follow-back box at
 * that moment, and passes them with the fragment itself to the host activity. The views are locals
 * captured by the click handler, so no field values are kept between view creations.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import au.com.velrolix.android.ampshoppingcentre.R;

/**
 * Last feedback page: name, email and whether the centre should get back to the sender (1) or not
 * (0). Submitting hands all three to the activity, which sends the feedback.
 */
public class FeedbackNameFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_feedback_name, container, false);
        final EditText nameText = (EditText) rootView.findViewById(R.id.name_text);
        final EditText emailText = (EditText) rootView.findViewById(R.id.email_text);
        final CheckBox followBackCheckBox = (CheckBox) rootView.findViewById(R.id.follow_back_checkbox);

        rootView.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text goes through exactly as typed, with no trimming or checks, so an empty
                // field arrives as an empty string.
                mListener.onNameFragmentInteraction(FeedbackNameFragment.this,
                                                    nameText.getText().toString(),
                                                    emailText.getText().toString(),
                                                    followBackCheckBox.isChecked() ? 1 : 0);
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

            // Fails fast at attach time when the host activity does not implement the interface.
            mListener = (OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // After this a Submit tap has no listener, so the click handler depends on the fragment
        // being attached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onNameFragmentInteraction(FeedbackNameFragment fragment, String name, String email, int followBack);
    }
}
