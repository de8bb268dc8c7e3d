package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.app.Activity;

/**
 * Third feedback page: lists the feedback subtypes (FeedbackInfo rows of subtype "2" by sortOrder)
 * as FeedbackTypeFragment lists the types, and reports the tapped row's position.
 */
public class FeedbackSubtypeFragment extends FeedbackTypeFragment {

    private OnFragmentInteractionListener mListener;

    @Override
    String subtype() {
        return "2";
    }

    @Override
    String heading() {
        return "Which area does it concern?";
    }

    @Override
    void rowTapped(int position) {
        mListener.onSubtypeFragmentInteraction(position);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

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
    }

    public interface OnFragmentInteractionListener {

        void onSubtypeFragmentInteraction(int index);
    }
}
