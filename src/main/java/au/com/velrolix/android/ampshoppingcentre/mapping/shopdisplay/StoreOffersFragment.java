/*
 * Renders a store's offers page as HTML in the inherited WebView. updateContent builds the page
 * from the store_offers.html template, holding one filled copy of offer.html per offer, or
 * no_offer.html when there are none, and loads it with the assets folder as base.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.velrolix.android.ampshoppingcentre.realmmodel.Offer;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;

public class StoreOffersFragment extends StoreInformationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        updateContent();

        return rootView;
    }

    private void updateContent() {
        String content = loadHTMLForStore(getStore());

        mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", "");
    }

    @Nullable
    private String loadHTMLForStore(Store store) {
        // A null store gives an empty string, so the WebView shows a blank page.
        if (store == null) {
            return "";
        }

        String baseHTML = loadBaseHTML("store_offers.html");
        String offerHTML = loadBaseHTML("offer.html");
        String offersHTML = "";

        baseHTML = baseHTML.replace("{TITLE}", "OFFERS");

        // Each pass appends a fresh copy of the offer template and fills its tokens; earlier
        // copies hold no tokens any more, so only the new copy changes. Two offers give two filled
        // blocks in list order.
        for (Offer offer : store.getOffers()) {
            offersHTML += offerHTML;
            offersHTML = offersHTML.replace("{OFFER_TITLE}", TextUtils.htmlEncode(offer.getTitle()));
            offersHTML = offersHTML.replace("{OFFER_DESCRIPTION}", TextUtils.htmlEncode(offer.getDescription()));
            offersHTML = offersHTML.replace("{VALID_FROM}", TextUtils.htmlEncode(offer.getFromDate()));
            offersHTML = offersHTML.replace("{VALID_TO}", TextUtils.htmlEncode(offer.getToDate()));
            offersHTML = offersHTML.replace("{TERMS}", TextUtils.htmlEncode(offer.getTermsAndConditions()));
        }

        // With no offers the loop never runs and offersHTML stays empty, so the no-offer template
        // is used instead.
        if (store.getOffers().size() == 0) {
            offersHTML = loadBaseHTML("no_offer.html");
        }

        // The offers block is inserted unescaped because it is already HTML; the field values
        // inside it were escaped above.
        baseHTML = baseHTML.replace("{OFFERS}", offersHTML);

        return baseHTML;
    }

}
