/*
 * Hosts UserActivityFragment as the user's settings screen inside the container of the
 * activity_user layout.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.os.Bundle;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.UserSettingsBaseActivity;

import butterknife.ButterKnife;

/**
 * The user's settings screen, holding UserActivityFragment.
 */
public class UserActivity extends UserSettingsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.inject(this);

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new UserActivityFragment())
                    .commit();
        }
    }
}
