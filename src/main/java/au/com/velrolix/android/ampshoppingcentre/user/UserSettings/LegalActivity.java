/*
 * Reads the first stored Centre from Realm and shows its legal HTML in a web view. The Realm
 * instance is opened and closed within onCreate.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.os.Bundle;
import android.webkit.WebView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.realm.Realm;

/**
 * Shows the stored centre's legal text (HTML).
 */
public class LegalActivity extends UserSettingsBaseActivity {

    @InjectView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legal);
        ButterKnife.inject(this);

        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        // The HTML is read here, before realm.close; a managed Centre can no longer be read once
        // its Realm is closed. The null base URL gives relative links no base to resolve against.
        mWebView.loadDataWithBaseURL(null, centre.getLegal(), "text/html", "UTF-8", null);
        realm.close();
    }
}
