/*
 * Binds the views of an inflated CentreContactUs layout to that fragment's fields and attaches its
 * click handlers. inject is called with the layout's root as source, after inflation and before
 * the fragment touches any bound field. It looks up each id, stores the view in the target's field
 * where the fragment has one, and routes clicks to the matching target method. reset clears the
 * stored view fields again, leaving the listeners on the views.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class CentreContactUs$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.CentreSideBar.CentreContactUs>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
     * rather than leaving a null field; the quoted text names the field or method in that failure
     * message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.centremanagement_layout, "field 'mCentreManagementLayout'");
        target.mCentreManagementLayout = finder.castView(view, R.id.centremanagement_layout, "field 'mCentreManagementLayout'");
        view = finder.findRequiredView(source, R.id.externalmap_layout, "field 'mMapLayout'");
        target.mMapLayout = finder.castView(view, R.id.externalmap_layout, "field 'mMapLayout'");
        view = finder.findRequiredView(source, R.id.imageview_map, "field 'mMapImageView'");
        target.mMapImageView = finder.castView(view, R.id.imageview_map, "field 'mMapImageView'");
        view = finder.findRequiredView(source, R.id.imageview_centremap, "field 'mCentreMapImageView'");
        target.mCentreMapImageView = finder.castView(view, R.id.imageview_centremap, "field 'mCentreMapImageView'");
        view = finder.findRequiredView(source, R.id.textview_address, "field 'mAddressTextView'");
        target.mAddressTextView = finder.castView(view, R.id.textview_address, "field 'mAddressTextView'");
        view = finder.findRequiredView(source, R.id.textview_management, "field 'mManagementTextView'");
        target.mManagementTextView = finder.castView(view, R.id.textview_management, "field 'mManagementTextView'");
        // The phone button is both stored in a field and given a click handler, so its description
        // names both.
        view = finder.findRequiredView(source, R.id.button_phone, "field 'mPhoneButton' and method 'phonePressed'");
        target.mPhoneButton = finder.castView(view, R.id.button_phone, "field 'mPhoneButton'");
        // DebouncingOnClickListener drops a click that follows another too quickly, then forwards
        // the accepted click to doClick, which calls the fragment's handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.phonePressed(view);
            }
        });
        // From here on the views only receive listeners and are not stored, so reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'backPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.backPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_visit, "method 'visitPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.visitPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_management, "method 'managementPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.managementPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_facebook, "method 'facebookPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.facebookPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_twitter, "method 'twitterPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.twitterPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_pinterest, "method 'pinterestPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.pinterestPressed(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_instagram, "method 'instagramPressed'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View view) {
                target.instagramPressed(view);
            }
        });
    }

    /**
     * Nulls exactly the seven fields that inject assigns; after this the fragment must not use
     * them until inject runs again.
     */
    @Override
    public void reset(final T target) {
        target.mCentreManagementLayout = null;
        target.mMapLayout = null;
        target.mMapImageView = null;
        target.mCentreMapImageView = null;
        target.mAddressTextView = null;
        target.mManagementTextView = null;
        target.mPhoneButton = null;
    }
}
