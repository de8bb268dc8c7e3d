/*
 * Runs the sign-up survey for the first stored Centre. A prompt asks whether to take it, and
 * accepting swaps it for a pager with one QuestionFragment per signup question. Each answer a
 * fragment reports through the listener interface is sent via UserController under the current
 * question's id, after which the pager moves to the next question, or the activity finishes after
 * the last one. A Realm instance is opened in onCreate and closed in onDestroy, and the question
 * list is read through it.
 */
package au.com.velrolix.android.ampshoppingcentre.user.survey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestion;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmList;

public class SurveyActivity extends AppCompatActivity implements QuestionFragment.OnFragmentInteractionListener {

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.page_indicator)
    CirclePageIndicator mPageIndicator;
    @InjectView(R.id.take_survey_layout)
    ViewGroup mTakeSurveyLayout;
    @InjectView(R.id.survey_headline)
    TextView mSurveyHeadline;

    /**
     * Opened in onCreate and closed in onDestroy; the RealmList the adapter captures reads through
     * this instance.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        ButterKnife.inject(this);

        mRealm = Realm.getDefaultInstance();

        // The adapter captures this list: its size sets the page count, and each position indexes
        // it directly.
        final RealmList<SignupQuestion> questions = mRealm.where(Centre.class).findFirst().getSignup_questions();

        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                QuestionFragment questionFragment = new QuestionFragment();
                questionFragment.setQuestion(questions.get(position));
                return questionFragment;
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);

        // Example: a template "Thanks from {CENTRE_NAME}" with app name "Mall" becomes "THANKS
        // FROM MALL"; toUpperCase uses the default locale.
        String headline = getResources().getString(R.string.survey_thanks);
        String centreName = getResources().getString(R.string.app_name);
        headline = headline.replace("{CENTRE_NAME}", centreName);
        headline = headline.toUpperCase();
        mSurveyHeadline.setText(headline);

    }

    @OnClick(R.id.close_button)
    public void closePressed(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; no Realm-backed object may be read after this.
        mRealm.close();
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(int choice) {
        // The pager's current item is taken as the index of the question just answered.
        RealmList<SignupQuestion> questions = mRealm.where(Centre.class).findFirst().getSignup_questions();
        int i = mViewPager.getCurrentItem();
        SignupQuestion question = questions.get(i);
        // choice is zero-based and the answer sent is one-based text, so choice 0 sends "1".
        UserController.getInstance().sendSurveyAnswer(question.getQuestionId(),"" + (choice + 1));
        // With three questions, an answer at index 1 moves to index 2 with smooth scrolling, and
        // an answer at index 2 finishes the activity.
        if (i < mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(i + 1, true);
        } else {
            finish();
        }
    }

    @Override
    public void nextPressed(String choices) {
        RealmList<SignupQuestion> questions = mRealm.where(Centre.class).findFirst().getSignup_questions();
        int i = mViewPager.getCurrentItem();
        SignupQuestion question = questions.get(i);
        UserController.getInstance().sendSurveyAnswer(question.getQuestionId(),choices);
        if (i < mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(i + 1, true);
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_sure)
    public void surePressed(View v) {
        // Accepting hides the prompt and shows the pager and indicator in its place.
        mTakeSurveyLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mPageIndicator.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_no)
    public void noPressed(View v) {
        // Declining closes the survey without sending any answer.
        finish();
    }
}
