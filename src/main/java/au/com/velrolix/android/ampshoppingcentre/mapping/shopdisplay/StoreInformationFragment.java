/*
 * Fragment base for store pages. It inflates the shared store-information layout, binds the
 * WebView and action button through ButterKnife, holds the Store handed to it, and gives
 * subclasses a helper that reads an HTML asset into a string for them to fill and show.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Base of the store pages that show an HTML template in a WebView. The action button stays hidden
 * unless a subclass shows it.
 */
public class StoreInformationFragment extends Fragment {

    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.action_button)
    View mActionButton;

    /**
     * Package-private so subclasses read it directly; it is null until setStore is called.
     */
    Store mStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_information, container, false);
        // Fills mWebView and mActionButton, which stay null until onCreateView has run.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    public Store getStore() {
        return mStore;
    }

    public void setStore(Store store) {
        mStore = store;
    }

    /**
     * Reads assets/<asset> as UTF-8. A missing asset gives an empty string.
     */
    String loadBaseHTML(String asset) {
        try {
            // getActivity() must be non-null here, so call this only while the fragment is
            // attached.
            InputStream stream = getActivity().getAssets().open(asset);
            // The \A delimiter matches only at the start of input, so the single next() token is
            // the whole stream. An empty asset has no token and yields an empty string.
            Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
            String html = scanner.hasNext() ? scanner.next() : "";
            stream.close();
            return html;
        } catch (IOException e) {
            Logger.e("Could not read asset " + asset, e);
            return "";
        }
    }
}
