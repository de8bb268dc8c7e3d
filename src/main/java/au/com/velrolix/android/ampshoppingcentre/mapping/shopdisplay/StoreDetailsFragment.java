/*
 * Renders a store's information page as HTML in the inherited WebView. onCreateView fills the
 * store_description.html template from the Store and its categories, loads it, and sends any link
 * the user follows to an outside app. A null store leaves the WebView as the superclass set it up.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.StoreCategory;

import io.realm.Realm;

public class StoreDetailsFragment extends StoreInformationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        String content = loadHTMLForStore(getStore());
        if (content != null) {
            // The asset base URL lets relative paths in the template reach files in the app's
            // assets.
            mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", "");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                    return true;
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Nullable
    private String loadHTMLForStore(Store store) {
        if (store == null) {
            return null;
        }

        // Each token is replaced with HTML-escaped store text, so characters such as < or & in
        // store data show as text rather than markup.
        String baseHTML = loadBaseHTML("store_description.html");
        baseHTML = baseHTML.replace("{TITLE}", "INFORMATION");
        baseHTML = baseHTML.replace("{DETAILS}", "");
        // With a null email the {EMAIL} token is not replaced and stays in the page as is.
        if (store.getEmail() != null) {
            baseHTML = baseHTML.replace("{EMAIL}", TextUtils.htmlEncode(store.getEmail()));
        }

        baseHTML = baseHTML.replace("{CATEGORY}", TextUtils.htmlEncode(getStoreCategoryString(store)));
        // Only a giftcard value of 1 prints the notice; any other value leaves that spot blank.
        baseHTML = baseHTML.replace("{GIFT_CARD_POLICY}", (store.getGiftcard() == 1) ? "Accepts gift cards" : "");
        baseHTML = baseHTML.replace("{DESCRIPTION}", TextUtils.htmlEncode(store.getDescription()));
        baseHTML = baseHTML.replace("{WEBSITE}", TextUtils.htmlEncode(store.getWeb()));
        String url = store.getWeb();

        //just incase the url contains no protocol
        if (!url.startsWith("http://") && !url.startsWith("https://")){
            url = "http://" + url;
        }

        baseHTML = baseHTML.replace("{URL}", TextUtils.htmlEncode(url));
        return baseHTML;
    }

    private String getStoreCategoryString(Store store) {
        // Opens its own Realm instance and closes it before returning.
        Realm realm = Realm.getDefaultInstance();
        String ids = store.getCategory();
        // Category ids are comma-separated and matched exactly as split, with no trimming. Ids
        // with no StoreCategory row are skipped, and found names are joined with ", ", so ids
        // "3,9" where only 3 exists give just the text of 3.
        String[] categoryIds = ids.split(",");

        String output = "";
        if (categoryIds.length > 0) {
            for (String categoryId : categoryIds) {
                StoreCategory storeCategory = realm.where(StoreCategory.class).equalTo("categoryId", categoryId).findFirst();
                if (storeCategory != null) {
                    if (output.length() > 0) {
                        output += ", ";
                    }
                    output += storeCategory.getText();
                }
            }
        }

        realm.close();
        return output;
    }

}
