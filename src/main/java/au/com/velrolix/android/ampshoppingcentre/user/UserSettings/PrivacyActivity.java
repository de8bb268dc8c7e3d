/*
 * Loads the privacy policy address of the first stored Centre into a web view. The Realm instance
 * is opened and closed within onCreate.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.realm.Realm;

/**
 * Shows the stored centre's privacy policy page.
 */
public class PrivacyActivity extends UserSettingsBaseActivity {

    @InjectView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        ButterKnife.inject(this);

        Realm realm = Realm.getDefaultInstance();
        Centre centre = realm.where(Centre.class).findFirst();
        // Links and redirects stay in this view
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(centre.getPrivacypolicy().trim());
        realm.close();
    }
}
