/*
 * Shows the stored user's name, profile picture and a list of notification subjects as a
 * dashboard. onCreateView inflates the layout, binds the views with ButterKnife and starts an
 * asynchronous notifications fetch through UserController. The reply is handed to the UI thread,
 * where a new list adapter is built. onResume rereads the stored user each time the fragment comes
 * back, so profile edits made in UserActivity show on return. Closing goes through a listener that
 * the host sets with setListener.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel.Notification;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserDashboardFragment extends Fragment {
    private UserDashboardFragmentListener mListener;

    @InjectView(R.id.name_textview) TextView mUsernameTextView;
    @InjectView(R.id.profile_imageview) CircleImageView mUserImageView;
    @InjectView(R.id.list_view) ListView mListView;

    // - Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_dashboard, container, false);
        // Binding must come before loadNotifications and updateUI, because both write to the
        // injected views.
        ButterKnife.inject(this, rootView);

        loadNotifications();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }

    // - Data fetching

    public void loadNotifications() {
        // Errors are logged and then turned into a null item by onErrorReturn, so subscribe()
        // never receives an error. Because doOnNext sits before onErrorReturn, that null never
        // reaches updateNotifications.
        UserController.getInstance().getNotifications().doOnNext(new Action1<AMPShoppingCentre>() {
            @Override
            public void call(final AMPShoppingCentre centreNotifications) {
                // The reply may arrive off the main thread, so the adapter update is posted to the
                // UI thread. getActivity() is read when the reply arrives, so this relies on the
                // fragment still being attached at that point.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateNotifications(centreNotifications.notifications);
                    }
                });
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not refresh notifications " + throwable.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    // - Update UI

    public void updateUI() {
        // getCurrentUser returns the first stored user, or null when none is saved, for example
        // after logoutUser. In that case the header is left as it is.
        User user = UserController.getInstance().getCurrentUser();

        if (user != null) {
            mUsernameTextView.setText(user.getFirstName() + " " + user.getLastName());

            // saveUser stores the picture through Helper.stringOrEmptyFromPossibleNull, so a
            // missing picture is checked here as an empty string.
            if (!user.getProfilePic().isEmpty()) {
                Picasso.with(getActivity()).load(user.getProfilePic()).into(mUserImageView);
            }
        }
    }

    private void updateNotifications(List<Notification> notifications) {
        // A reply with no notifications list leaves it null: an empty list then
        ArrayAdapter<Notification> adapter = new ArrayAdapter<Notification>(getActivity(), android.R.layout.simple_list_item_1, notifications == null ? new ArrayList<Notification>() : notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the simple_list_item_1 row. Its text is then
                // replaced with the notification's subject instead of the item's toString.
                View rootView = super.getView(position, convertView, parent);
                final Notification notification = getItem(position);

                TextView textView = (TextView) rootView.findViewById(android.R.id.text1);
                textView.setText(notification.subject);
                return rootView;
            }
        };

        // Each load replaces the whole adapter rather than adding to the existing rows.
        mListView.setAdapter(adapter);
    }

    // - Fragment lifecycle

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment does not keep it after it is detached.
        mListener = null;
        super.onDetach();
    }

    // - Butterknife click handlers

    @OnClick(R.id.button_settings)
    public void settingsTapped(View v) {
        Intent intent = new Intent(getActivity(), UserActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.footer, R.id.close_button})
    public void closeTapped(View v) {
        // This needs setListener to have been called with a listener beforehand; the fragment
        // passes itself so the host knows which child to remove.
        mListener.userDashboardRequestClose(this);
    }

    // - Listener

    public interface UserDashboardFragmentListener {
        public void userDashboardRequestClose(Fragment childFragment);
    }

    public UserDashboardFragmentListener getListener() {
        return mListener;
    }

    public void setListener(UserDashboardFragmentListener listener) {
        mListener = listener;
    }
}
