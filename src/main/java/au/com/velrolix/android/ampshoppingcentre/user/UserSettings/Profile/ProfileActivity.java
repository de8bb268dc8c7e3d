/*
 * Shows and edits the signed-in user's profile. `onCreate` loads the current user, copies its
 * values into a `UserData` holder and fills each text field. It also subscribes to text changes,
 * so every edit is copied back into the holder. The gender, date-of-birth and password dialogs
 * write into that same holder. Nothing reaches Realm until `onStop`, which copies the holder into
 * the first stored `User` in one transaction and then asks `UserController` to update the server.
 * The Realm instance opened in `onCreate` is closed in `onDestroy`.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.UserSettingsBaseActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import rx.functions.Func1;

public class ProfileActivity extends UserSettingsBaseActivity  {

    // UI references.
    @InjectView(R.id.lastname) EditText mLastNameTextField;
    @InjectView(R.id.firstname) EditText mFirstNameTextField;
    @InjectView(R.id.title) EditText mTitleTextField;
    @InjectView(R.id.profile_imageview) CircleImageView mProfileImageView;
    @InjectView(R.id.username) EditText mUsernameTextField;
    @InjectView(R.id.mobilephone) EditText mMobilePhoneTextField;
    @InjectView(R.id.address) EditText mAddressTextField;
    @InjectView(R.id.suburb) EditText mSuburbTextField;
    @InjectView(R.id.state) EditText mStateTextField;
    @InjectView(R.id.postcode) EditText mPostcodeTextField;

    @InjectView(R.id.gender) Button mGenderButton;
    @InjectView(R.id.dateofbirth) Button mDateOfBirthButton;

    /**
     * Opened in `onCreate`, written in `updateRealmUser` from `onStop`, and closed in `onDestroy`.
     */
    private Realm mRealm;

    /**
     * The working copy that every text subscription and dialog writes into; only `updateRealmUser`
     * reads it back.
     */
    private UserData mUserData;

    /**
     * The position in this array is what gets stored as the gender string ("0" for Male, "1" for
     * Female). Both the picker and the parsing in `onCreate` depend on this order.
     */
    public static final CharSequence[] GENDERS = {"Male", "Female"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        // Must follow `setContentView` so the views exist before the fields are assigned and used
        // below.
        ButterKnife.inject(this);

        mRealm = Realm.getDefaultInstance();

       User user = UserController.getInstance().getCurrentUser();
        // Built before the bindings because each lambda writes into it; the lambdas return null
        // only to satisfy `Func1<String, Void>`.
        mUserData = new UserData(user);

        bindFieldToEditText(mUsernameTextField, user.getEmail(), s -> {mUserData.username = s; return null;});
        bindFieldToEditText(mTitleTextField, user.getTitle(), s -> {mUserData.title = s; return null;});
        bindFieldToEditText(mFirstNameTextField, user.getFirstName(), s -> {mUserData.firstName = s; return null;});
        bindFieldToEditText(mLastNameTextField, user.getLastName(), s -> {mUserData.lastName = s;return null;});
        bindFieldToEditText(mMobilePhoneTextField, user.getMobile(), s -> {mUserData.mobilePhone = s; return null;});
        bindFieldToEditText(mAddressTextField, user.getAddress(), s -> {mUserData.address = s; return null;});
        bindFieldToEditText(mSuburbTextField, user.getSuburb(), s -> {mUserData.suburb = s; return null;});
        bindFieldToEditText(mStateTextField, user.getState(), s -> {mUserData.state = s; return null;});
        bindFieldToEditText(mPostcodeTextField, user.getPostcode(), s -> {mUserData.postcode = s; return null;}); 

        // When no date of birth is stored, the button keeps its layout text.
        if(user.getDob().length() > 0){
            mDateOfBirthButton.setText(user.getDob());
        }

        if(user.getGender().length() > 0){
            try{
                // Gender is stored as an index string. For example, "1" shows GENDERS[1],
                // "Female". Input such as "x", "2" or "-1" throws, since an array index exception
                // is an IndexOutOfBoundsException, and the button falls back to "Gender".
                Integer genderIndex = Integer.parseInt(user.getGender());
                mGenderButton.setText(GENDERS[genderIndex]);
            }catch (NumberFormatException | IndexOutOfBoundsException e){
                mGenderButton.setText("Gender");
            }
        }else{
            mGenderButton.setText("Gender");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        User user = UserController.getInstance().getCurrentUser();

        // Loading the picture here rather than in `onCreate` means a picture changed in
        // ProfilePictureActivity appears on return.
        if(user.getProfilePic() != null && !user.getProfilePic().isEmpty())
            Picasso.with(this).load(user.getProfilePic()).into(mProfileImageView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any move off screen, including opening the picture screen, saves the pending edits and
        // triggers a server update.
        updateRealmUser();
    }

    /**
     * Sets the initial text first, then subscribes. RxTextView.textChanges emits the current text
     * on subscription and again after every change, and each emission is converted to a String and
     * handed to `updateFunction`.
     */
    private void bindFieldToEditText(EditText editText, String initialValue, Func1<String, Void> updateFunction){
        editText.setText(initialValue);

        RxTextView.textChanges(editText).subscribe(editTextString -> {
            updateFunction.call(editTextString.toString());
        });
    }

    //DateOfBirth
    @OnClick(R.id.dateofbirth)
    public void showDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getFragmentManager(), "datePicker");
        // The handler is assigned after `show()`, which is fine because `show()` only schedules
        // the fragment transaction, so no date can be picked before this line runs.
        newFragment.onDateSet = dateString -> {
            mDateOfBirthButton.setText(dateString);
            mUserData.dob = dateString;
            return null;
        };
    }

    //GenderPicker
    @OnClick(R.id.gender)
    public void showGenderPicker(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your Gender")
                .setItems(GENDERS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        mUserData.gender = String.valueOf(which);
                        // Storing `which` as a string keeps the index format that `onCreate`
                        // parses back.
                        mGenderButton.setText(GENDERS[which]);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Change password
    @OnClick(R.id.password_button)
    public void showPasswordChange(View view){
        View passwordLayout = getLayoutInflater().inflate(R.layout.dialog_password, null);

        EditText password1 = (EditText) passwordLayout.findViewById(R.id.EditText_Pwd1);
        EditText password2 = (EditText) passwordLayout.findViewById(R.id.EditText_Pwd2);
        TextView errorText = (TextView) passwordLayout.findViewById(R.id.TextView_PwdProblem);

        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setView(passwordLayout);
        build.setTitle("Change Password");

        build.setPositiveButton("Update Password", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Does nothing; the real click listener is set after show() so the dialog
                // doesn't auto-close on a validation error.
            }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stub, does nothing
            }
        });

        final AlertDialog dialog = build.create();

        dialog.show();

        // `getButton` returns the button only after `show()`. Replacing its listener here bypasses
        // the dialog's automatic dismiss, so the dialog closes only through `dismiss()` below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep the dialog open and show the error if validation fails
                if(password1.getText().toString().equals(password2.getText().toString())){
                    if(passwordRequirementMet(password1.getText().toString())){
                        // The password is only kept in the holder; it is written to Realm in
                        // `onStop`.
                        mUserData.password = password1.getText().toString();
                        dialog.dismiss();
                    }else{
                        errorText.setText("Your password must contain a minimum of 8 characters, 1 upper case letter and 1 number.");
                    }
                }else{
                    errorText.setText("Passwords do not match");
                }
            }
        });
    }

    /**
     * Runs three independent checks, and any failure returns false. "Password1" passes (9
     * characters, an upper-case letter, a digit); "password1" fails the upper-case check; "Pass1"
     * fails on length.
     */
    private boolean passwordRequirementMet(String thisPass){
        boolean bRequirementMet = true;

        if(thisPass.length() < 8)
            bRequirementMet = false;

        // has upper case
        if (thisPass.toLowerCase().equals(thisPass))
            bRequirementMet = false;

        // `matches` needs the whole string to match, and the surrounding `.*` makes this true
        // whenever at least one digit appears anywhere.
        if (! thisPass.matches(".*\\d+.*"))
            bRequirementMet = false;

        return bRequirementMet;
    }

    // Profile Picture
    @OnClick(R.id.profile_imageview)
    public void profileImageViewTapped(){
        Intent intent = new Intent(this, ProfilePictureActivity.class);
        startActivity(intent);
    }

    private void updateRealmUser(){
        mRealm.beginTransaction();

        // Takes the first stored User and overwrites every profile field from the holder,
        // including fields the user did not edit.
        User user = mRealm.where(User.class).findFirst();

        user.setFirstName(mUserData.firstName);
        user.setLastName(mUserData.lastName);
        user.setEmail(mUserData.username);
        user.setTitle(mUserData.title);
        user.setDob(mUserData.dob);
        user.setGender(mUserData.gender);
        user.setMobile(mUserData.mobilePhone);
        user.setAddress(mUserData.address);
        user.setSuburb(mUserData.suburb);
        user.setState(mUserData.state);
        user.setPostcode(mUserData.postcode);

        // The holder never loads a password, so a null or empty value means none was chosen in the
        // dialog, and the stored password is left as it is.
        if(mUserData.password != null && !mUserData.password.isEmpty())
            user.setPassword(mUserData.password);

        mRealm.commitTransaction();

        // Called after the commit, once the local User already holds the new values.
        UserController.getInstance().updateUserOnServer();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm that `onCreate` opened, after `onStop` has already run its save.
        mRealm.close();
        super.onDestroy();
    }

    /**
     * A plain mutable holder. The constructor copies every profile field from the User except
     * `password`, which stays null until the dialog sets it.
     */
    class UserData {
        public String username;
        public String title;
        public String firstName;
        public String lastName;
        public String dob;
        public String gender;
        public String mobilePhone;
        public String address;
        public String suburb;
        public String state;
        public String postcode;
        public String password;

        public UserData(User user){
            username = user.getEmail();
            title = user.getTitle();
            firstName = user.getFirstName();
            lastName = user.getLastName();
            mobilePhone = user.getMobile();
            address = user.getAddress();
            suburb = user.getSuburb();
            state = user.getState();
            postcode = user.getPostcode();
            gender = user.getGender();
            dob = user.getDob();
        }
    }
}
