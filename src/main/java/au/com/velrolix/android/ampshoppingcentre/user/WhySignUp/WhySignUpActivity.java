/*
 * Shows a five-page swipeable introduction to signing up, which the close button dismisses.
 * onCreate inflates the layout, binds the views through ButterKnife, then builds a pager adapter
 * from two string arrays and five drawable ids, all indexed in parallel by page position. The
 * circle indicator follows the pager, and the adapter turns on the buttons of the last page only.
 */
package au.com.velrolix.android.ampshoppingcentre.user.WhySignUp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * This activity shows a viewpager list of benefits of signing up.
 */
public class WhySignUpActivity extends AppCompatActivity {

    /**
     * Fixes the page count no matter how long the arrays are; each array handed to the adapter
     * needs at least this many entries, or getItem throws ArrayIndexOutOfBoundsException.
     */
    private static int NUM_OF_PAGES = 5;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.page_indicator)
    CirclePageIndicator mPageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_why_sign_up);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.inject(this);

        // Get titles and details
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.why_sign_up_titles);
        String[] details = res.getStringArray(R.array.why_sign_up_details);

        // Set view pager adapter
        WhySignUpPagerAdapter adapter = new WhySignUpPagerAdapter(getSupportFragmentManager(), titles,
                new int[]{R.drawable.whysignupstep1, R.drawable.whysignupstep2, R.drawable.whysignupstep3,
                        R.drawable.whysignupstep4, R.drawable.whysignupstep5}, details);
        mViewPager.setAdapter(adapter);
        // The indicator takes its page count from the pager, so the adapter is set first.
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setRadius(10);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.close_button)
    public void closePressed(View v) {
        finish();
    }

    /**
     * A state pager adapter may destroy off-screen pages and rebuild them from saved state without
     * calling getItem, which is why the fragment keeps its button flag in its arguments.
     */
    private class WhySignUpPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;
        private int[] mDrawables;
        private String[] mDetails;

        public WhySignUpPagerAdapter(FragmentManager fm, String[] titles, int[] drawables, String[] details) {
            super(fm);
            mTitles = titles;
            mDrawables = drawables;
            mDetails = details;
        }

        @Override
        public Fragment getItem(int position) {
            WhySignUpFragment fragment = WhySignUpFragment.newInstance(mTitles[position], mDrawables[position], mDetails[position]);
            // With five pages only position 4 gets true, so the sign-up buttons appear on the
            // final page alone.
            fragment.setShowButtons(position == getCount() - 1);
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_OF_PAGES;
        }
    }
}
