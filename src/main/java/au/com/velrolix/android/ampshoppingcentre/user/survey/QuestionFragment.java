/*
 * Shows one sign-up question and its answers as a tappable list and reports the tapped answer's
 * position to the hosting activity. The caller sets the question with setQuestion before the view
 * is built. onCreateView injects the views and fills them from that question, and the injector's
 * click listener calls answerTapped, which forwards to the activity held since onAttach.
 * onDestroyView clears the injected views and onDetach drops the activity.
 */
package au.com.velrolix.android.ampshoppingcentre.user.survey;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestion;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestionAnswer;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

/**
 * One sign-up question with its answers as a list. Activities that contain this fragment must
 * implement {@link QuestionFragment.OnFragmentInteractionListener}.
 */
public class QuestionFragment extends Fragment {

    @InjectView(R.id.question_text) TextView mQuestionText;
    @InjectView(R.id.list_view) ListView mListView;

    private SignupQuestion mQuestion;

    private OnFragmentInteractionListener mListener;

    public void setQuestion(SignupQuestion question) {
        mQuestion = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.inject(this, rootView);

        // mQuestion is read without a null check, so setQuestion must have been called before the
        // fragment's view is created.
        mQuestionText.setText(mQuestion.getQuestionText());
        mListView.setAdapter(new ArrayAdapter<SignupQuestionAnswer>(getActivity(), android.R.layout.simple_list_item_1, mQuestion.getAnswers()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass fills the row from the answer's toString; the next line replaces
                // that with the answer's own text, so rows show getText() whatever toString
                // returns.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getText());
                return view;
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity named, so a host that lacks the interface fails at attach
            // time rather than on the first tap.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnItemClick(R.id.list_view)
    public void answerTapped(int position) {
        mListener.onFragmentInteraction(position);
    }

    /**
     * Implemented by the activity that pages through the questions.
     */
    public interface OnFragmentInteractionListener {

        // choice is the 0-based position of the tapped answer
        void onFragmentInteraction(int choice);

        void nextPressed(String choices);
    }
}
