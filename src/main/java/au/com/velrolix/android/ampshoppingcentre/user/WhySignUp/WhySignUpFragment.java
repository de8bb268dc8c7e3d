/*
 * Displays one page of the sign-up benefits pager: a title, an image, detail text, and sign-up and
 * decline buttons that stay hidden until enabled. newInstance packs the page content into the
 * argument bundle, onCreate unpacks it, and onCreateView binds and fills the views. setShowButtons
 * can be called before the view exists, so both it and onCreateView call updateVisibility, which
 * does nothing until the buttons are bound.
 */
package au.com.velrolix.android.ampshoppingcentre.user.WhySignUp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.user.SignUpActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

/**
 * Fragment of Why sign up flow single page.
 */
public class WhySignUpFragment extends Fragment {
    @InjectView(R.id.text_heading)
    TextView mHeadlineTextView;
    @InjectView(R.id.image_view)
    ImageView mImageView;
    @InjectView(R.id.detail_text)
    TextView mDetailTextView;
    @InjectView(R.id.sign_up_button)
    Button mSignupButton;
    @InjectView(R.id.not_sign_up_button)
    Button mNoSignUpButton;

    /**
     * Argument keys; newInstance never writes ARG_SHOW_BUTTONS, so until setShowButtons runs, it
     * reads back as false.
     */
    private static final String ARG_TITLE = "param1";
    private static final String ARG_IMAGE = "param2";
    private static final String ARG_DETAIL = "param3";
    private static final String ARG_SHOW_BUTTONS = "param4";

    private String mTitle;
    private int mImageDrawable;
    private String mDetail;
    private boolean mShowButtons;

    /**
     * The values go into arguments rather than fields so they survive when the framework recreates
     * the fragment through the empty constructor.
     */
    public static WhySignUpFragment newInstance(String title, int image, String detail) {
        WhySignUpFragment fragment = new WhySignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_IMAGE, image);
        args.putString(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }

    public WhySignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: null texts, image id 0 and buttons
        // hidden.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mImageDrawable  = getArguments().getInt(ARG_IMAGE);
            mDetail = getArguments().getString(ARG_DETAIL);
            mShowButtons = getArguments().getBoolean(ARG_SHOW_BUTTONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_why_sign_up, container, false);
        ButterKnife.inject(this, rootView);

        mHeadlineTextView.setText(mTitle);
        mImageView.setImageResource(mImageDrawable);
        mDetailTextView.setText(mDetail);
        // Applies any mShowButtons value that was set before the view existed.
        updateVisibility();
        return rootView;
    }

    @OnClick(R.id.sign_up_button)
    public void signUpPressed() {
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        startActivity(intent);
        // Finishing the host activity after launching SignUpActivity means pressing back there
        // does not return to this introduction.
        getActivity().finish();
    }

    @OnClick(R.id.not_sign_up_button)
    public void notSignUp() {
        getActivity().finish();
    }

    public boolean isShowingButtons() {
        return mShowButtons;
    }

    /**
     * Requires arguments to be set already, as newInstance does; the flag is written both to the
     * field and to the bundle.
     */
    public void setShowButtons(boolean showButtons) {
        mShowButtons = showButtons;
        // Kept in the arguments too, as a fragment the pager adapter restores gets no new call
        getArguments().putBoolean(ARG_SHOW_BUTTONS, showButtons);
        updateVisibility();
    }

    private void updateVisibility() {
        // The buttons are null before onCreateView binds them; onCreateView then applies the
        // stored flag.
        if (null == mSignupButton || null == mNoSignUpButton) {
            return;
        }
        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        int visibility = mShowButtons ? View.VISIBLE : View.GONE;
        mSignupButton.setVisibility(visibility);
        mNoSignUpButton.setVisibility(visibility);
    }
}
