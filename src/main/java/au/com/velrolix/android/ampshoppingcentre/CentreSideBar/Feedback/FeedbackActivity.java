/*
 * Runs a five-step feedback wizard in a ViewPager with a dot indicator. Each page's fragment
 * reports its answer through a listener callback, and the activity stores the answer in a field
 * and moves the pager to the next page. The type and subtype steps turn a list position into a
 * FeedbackInfo id by querying the Realm opened in onCreate. The last callback sends the collected
 * fields to the user API client under a progress overlay and then shows an error or thank-you
 * dialog.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar.Feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import au.com.velrolix.android.ampshoppingcentre.AMPApplication;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FeedbackInfo;
import au.com.velrolix.android.ampshoppingcentre.user.AMPUserAPIClient;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FeedbackActivity extends AppCompatActivity
                              implements FeedbackFaceFragment.OnFragmentInteractionListener,
                                         FeedbackTypeFragment.OnFragmentInteractionListener,
                                         FeedbackSubtypeFragment.OnFragmentInteractionListener,
                                         FeedbackCommentFragment.OnFragmentInteractionListener,
                                         FeedbackNameFragment.OnFragmentInteractionListener {

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    @InjectView(R.id.page_indicator)
    CirclePageIndicator mCirclePageIndicator;

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    @InjectView(R.id.progress_bar)
    ViewGroup mProgressBar;

    /**
     * Answers gathered one per step; a step whose callback has not fired leaves its field null
     * when the feedback is sent.
     */
    private String experienceLevel;
    private String feedbackType;
    private String feedbackSubtype;
    private String feedback;
    private File photo;
    private String name;
    private String email;
    private int followBack;

    /**
     * Opened in onCreate and closed in onDestroy, so the Realm queries in the step callbacks are
     * only valid between those two calls.
     */
    private Realm mRealm;
    private AMPUserAPIClient mApiClient = new AMPUserAPIClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);

        mRealm = Realm.getDefaultInstance();

        // Pages are built in wizard order (face, type, subtype, comment, name), which matches the
        // setCurrentItem targets in the callbacks below.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                if (position == 0) { return new FeedbackFaceFragment(); }
                else if (position == 1) { return new FeedbackTypeFragment(); }
                else if (position == 2) { return new FeedbackSubtypeFragment(); }
                else if (position == 3) { return new FeedbackCommentFragment(); }
                else if (position == 4) { return new FeedbackNameFragment(); }

                // Not reached while getCount returns 5, since the pager asks only for positions 0
                // to 4.
                return null;
            }

            @Override
            public int getCount() {

                return 5;
            }
        };

        mViewPager.setAdapter(adapter);
        // The indicator reads the pager's adapter, so it must be wired after setAdapter.
        mCirclePageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected void onResume() {

        super.onResume();

        AMPApplication application = (AMPApplication) getApplication();
        Tracker tracker = application.getDefaultTracker();

        // The screen name stays set on the shared tracker, so the hit sent next is recorded under
        // "Feedback" each time the activity resumes.
        tracker.setScreenName("Feedback");

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        mRealm.close();

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.close_button)
    public void closePressed(View view) {

        finish();
    }

    @Override
    public void onFaceFragmentInteraction(int faceIndex) {

        mViewPager.setCurrentItem(1);

        // Stored as text, e.g. a tap on the third face gives faceIndex 2 and experienceLevel "2".
        experienceLevel = "" + faceIndex;
    }

    @Override
    public void onTypeFragmentInteraction(int index) {

        mViewPager.setCurrentItem(2);

        // Type rows are those with subtype "1", ordered by sortOrder, and index is a position in
        // that order; an out-of-range index throws from get after the pager has already moved.
        RealmResults<FeedbackInfo> results = mRealm.where(FeedbackInfo.class)
                                                   .equalTo("subtype", "1")
                                                   .findAllSorted("sortOrder");

        feedbackType = results.get(index).getFeedbackInfoId();
    }

    @Override
    public void onSubtypeFragmentInteraction(int index) {

        mViewPager.setCurrentItem(3);

        // Same lookup as the type step, but over rows whose subtype is "2".
        RealmResults<FeedbackInfo> results = mRealm.where(FeedbackInfo.class)
                                                   .equalTo("subtype", "2")
                                                   .findAllSorted("sortOrder");

        feedbackSubtype = results.get(index).getFeedbackInfoId();
    }

    @Override
    public void onCommentFragmentInteraction(String comment, File photo) {

        mViewPager.setCurrentItem(4);

        this.feedback = comment;
        this.photo = photo;
    }

    @Override
    public void onNameFragmentInteraction(FeedbackNameFragment fragment, String name, String email, int followBack) {

        // The overlay stays up while the request runs; only the error path hides it again.
        mProgressBar.setVisibility(View.VISIBLE);

        this.name = name;
        this.email = email;

        // The followBack argument, not the field of the same name, is what gets sent.
        mApiClient.submitFeedback(
                getResources().getString(R.string.centre_id),
                experienceLevel,
                feedbackType,
                feedbackSubtype,
                feedback,
                name,
                email,
                followBack,
                photo
        ).doOnError((throwable) -> runOnUiThread(() -> {

            // Side effects run on whatever thread the request signals on, because observeOn comes
            // later in the chain, so runOnUiThread moves the dialog work to the main thread.
            Logger.e(throwable.getMessage());
            mProgressBar.setVisibility(View.GONE);
            new AlertDialog.Builder(FeedbackActivity.this)
                    .setTitle("Error")
                    .setMessage("We couldn't send your feedback. Please try again.")
                    .setPositiveButton("OK", null)
                    .show();

        }))
        .doOnCompleted(() -> runOnUiThread(() -> {

            // doOnCompleted sits before onErrorReturn, so this dialog appears only when the
            // request itself completes, not when an error is turned into a value.
            new AlertDialog.Builder(FeedbackActivity.this)
                    .setTitle("Thank you")
                    .setMessage("We've received your feedback. If you requested a response," +
                                " a member of our team will get back to you within 2 business" +
                                " days.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    })
                    .show();

        }))
        // After the error is shown, onErrorReturn keeps subscribe from rethrowing it.
        .onErrorReturn((throwable) -> null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe();
    }
}
