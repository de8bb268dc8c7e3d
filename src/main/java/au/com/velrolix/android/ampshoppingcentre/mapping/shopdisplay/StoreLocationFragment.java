/*
 * Shows a store's location page: a show_on_map.html template filled with the level and store
 * location, plus the action button made visible so it opens the map on this store. The level comes
 * from setLevelName, which must be called before the view is created.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.mapping.MapActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;

import butterknife.OnClick;

public class StoreLocationFragment extends StoreInformationFragment {

    /**
     * Stays empty unless set before the view is created, which gives text such as "LEVEL , STORE"
     * followed by the location.
     */
    private String mLevelName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        String content = loadHTMLForStore(getStore());
        mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", "");

        mActionButton.setVisibility(View.VISIBLE);

        return rootView;
    }

    @OnClick(R.id.action_button)
    public void showOnMapPressed(View view) {
        // Opens the map screen on this store's id.
        Intent intent = MapActivity.newInstanceWithStore(getActivity(), mStore.getId());
        startActivity(intent);
    }

    @Nullable
    private String loadHTMLForStore(Store store) {
        String baseHTML = loadBaseHTML("show_on_map.html");
        // The store must be non-null here. With level "1" and location "G12" the text is "LEVEL 1,
        // STORE G12", escaped before it is inserted.
        baseHTML = baseHTML.replace("{LOCATION}", TextUtils.htmlEncode("LEVEL " + mLevelName + ", STORE " + store.getLocation()));
        return baseHTML;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }
}
