/*
 * Binds the profile screen's view fields and click handlers by looking up each view id in `source`
 * through the ButterKnife Finder, after the parent injector has bound its own views. `inject`
 * casts each found view into the matching activity field and attaches click listeners that forward
 * taps to the activity's handler methods. `reset` nulls the same fields so the activity stops
 * holding references to the views. `findRequiredView` fails when an id is absent, and the quoted
 * description names the affected field or method in that error.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

/**
 * T is bounded by ProfileActivity so the injector can assign its package-private fields and call
 * its handlers directly; extending the base activity's injector chains binding through the class
 * hierarchy.
 */
public class ProfileActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile.ProfileActivity> extends au.com.velrolix.android.ampshoppingcentre.user.UserSettings.UserSettingsBaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so its fields are ready before this screen's fields are set.
        super.inject(finder, target, source);

        // One `view` variable is reused for every lookup; each cast and listener applies to the
        // view found on the line just before it.
        View view;
        view = finder.findRequiredView(source, R.id.username, "field 'mUsernameTextField'");
        target.mUsernameTextField = finder.castView(view, R.id.username, "field 'mUsernameTextField'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextField'");
        target.mTitleTextField = finder.castView(view, R.id.title, "field 'mTitleTextField'");
        view = finder.findRequiredView(source, R.id.firstname, "field 'mFirstNameTextField'");
        target.mFirstNameTextField = finder.castView(view, R.id.firstname, "field 'mFirstNameTextField'");
        view = finder.findRequiredView(source, R.id.lastname, "field 'mLastNameTextField'");
        target.mLastNameTextField = finder.castView(view, R.id.lastname, "field 'mLastNameTextField'");
        view = finder.findRequiredView(source, R.id.mobilephone, "field 'mMobilePhoneTextField'");
        target.mMobilePhoneTextField = finder.castView(view, R.id.mobilephone, "field 'mMobilePhoneTextField'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddressTextField'");
        target.mAddressTextField = finder.castView(view, R.id.address, "field 'mAddressTextField'");
        view = finder.findRequiredView(source, R.id.suburb, "field 'mSuburbTextField'");
        target.mSuburbTextField = finder.castView(view, R.id.suburb, "field 'mSuburbTextField'");
        view = finder.findRequiredView(source, R.id.state, "field 'mStateTextField'");
        target.mStateTextField = finder.castView(view, R.id.state, "field 'mStateTextField'");
        view = finder.findRequiredView(source, R.id.postcode, "field 'mPostcodeTextField'");
        target.mPostcodeTextField = finder.castView(view, R.id.postcode, "field 'mPostcodeTextField'");
        // The description names both the field and the method because this one view backs both, so
        // a missing id reports both bindings.
        view = finder.findRequiredView(source, R.id.gender, "field 'mGenderButton' and method 'showGenderPicker'");
        target.mGenderButton = finder.castView(view, R.id.gender, "field 'mGenderButton'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap opens
        // a single gender dialog.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showGenderPicker(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.dateofbirth, "field 'mDateOfBirthButton' and method 'showDatePickerDialog'");
        target.mDateOfBirthButton = finder.castView(view, R.id.dateofbirth, "field 'mDateOfBirthButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showDatePickerDialog(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.profile_imageview, "field 'mProfileImageView' and method 'profileImageViewTapped'");
        target.mProfileImageView = finder.castView(view, R.id.profile_imageview, "field 'mProfileImageView'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Unlike the other handlers, `profileImageViewTapped` takes no arguments,
                        // so the clicked view is not passed on.
                        target.profileImageViewTapped();
                    }
                });
        // The password button has only a method binding and no field, which is why `reset` has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.password_button, "method 'showPasswordChange'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showPasswordChange(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // The parent clears its own fields before this screen's fields are cleared.
        super.reset(target);

        // Only the field references are cleared; the click listeners set in `inject` stay attached
        // to the views.
        target.mUsernameTextField = null;
        target.mTitleTextField = null;
        target.mFirstNameTextField = null;
        target.mLastNameTextField = null;
        target.mMobilePhoneTextField = null;
        target.mAddressTextField = null;
        target.mSuburbTextField = null;
        target.mStateTextField = null;
        target.mPostcodeTextField = null;
        target.mGenderButton = null;
        target.mDateOfBirthButton = null;
        target.mProfileImageView = null;
    }
}
