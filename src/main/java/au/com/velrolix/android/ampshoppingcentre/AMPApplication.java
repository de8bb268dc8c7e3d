package au.com.velrolix.android.ampshoppingcentre;

import android.app.Application;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Migration;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.util.WebkitCookieManagerProxy;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.net.CookieHandler;

/**
 * Sets up Realm, the user controller, the shared cookie store and Facebook's SDK for the whole app.
 */
public class AMPApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this)
                .schemaVersion(2)
                .migration(new Migration())
                .build());

        UserController.setContext(getApplicationContext());

        // OkHttp and the WebViews share this store, so a login's session cookie reaches both.
        CookieHandler.setDefault(new WebkitCookieManagerProxy());

        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    /**
     * The app's one Google Analytics tracker, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
