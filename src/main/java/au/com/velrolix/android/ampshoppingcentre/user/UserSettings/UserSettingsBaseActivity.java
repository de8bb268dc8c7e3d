/*
 * Base for settings screens: wraps each screen's context with CalligraphyContextWrapper before it
 * is attached, so its font handling applies, and finishes the activity when the close button bound
 * by the generated injector is tapped.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.OnClick;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class UserSettingsBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view) {
        finish();
    }
}
