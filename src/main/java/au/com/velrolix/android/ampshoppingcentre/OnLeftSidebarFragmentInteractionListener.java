package au.com.velrolix.android.ampshoppingcentre;

import android.support.v4.app.Fragment;

/**
 * Implemented by the activity hosting the left sidebar's detail fragments, which call it when their
 * back button is pressed.
 */
public interface OnLeftSidebarFragmentInteractionListener {

    void onCentreDetailBackButton(Fragment fragment);
}
