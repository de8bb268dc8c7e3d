/*
 * Shows the user settings menu as seven fixed rows and opens the matching settings screen when a
 * row is tapped. The adapter picks one of three layouts by position: a header row with the user's
 * profile picture, ordinary icon rows, and a last row holding a sign-out button. Rows read the
 * current user at bind time, and onResume rebinds them so changes made on other screens show on
 * return.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.InterestsActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.LegalActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.PrivacyActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.Profile.ProfileActivity;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.SubscriptionsActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * First user page with settings and interests
 */
public class UserActivityFragment extends Fragment
{
    @InjectView(R.id.list_view)
    ListView mListView;

    private ArrayAdapter<ListItem> mAdapter;

    public UserActivityFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);

        ButterKnife.inject(this, rootView);

        // Row order is fixed and must match the switch in onListItemClick: positions 0 to 5 open
        // screens, and the last row is sign out.
        ArrayList<ListItem> listItems = new ArrayList<>();
        listItems.add(new ListItem("PROFILE", R.drawable.defaultuserimagetiny));
        listItems.add(new ListItem("INTERESTS", R.drawable.iconsettingsinterests));
        listItems.add(new ListItem("SOCIAL NETWORKS", R.drawable.iconsettingssocialnetworks));
        listItems.add(new ListItem("SUBSCRIPTIONS", R.drawable.iconsettingssubscriptions));
        listItems.add(new ListItem("LEGAL", R.drawable.iconsettingslegal));
        listItems.add(new ListItem("PRIVACY", R.drawable.iconsettingsprivacy));
        // Icon 0 is never read, because the last row uses the sign-out layout, which shows no
        // icon.
        listItems.add(new ListItem("SIGN OUT", 0));

        ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(getActivity(), R.layout.centre_cell, listItems)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // With three view types the list only recycles a view into a row of the same type,
                // so a non-null convertView already has the right layout and is reused as is.
                int rowType = getItemViewType(position);

                if(convertView == null)
                {
                    LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    if(rowType == 0)
                    {
                        convertView = layoutInflater.inflate(R.layout.profile_head_cell, parent, false);
                    }
                    else if(rowType == 1)
                    {
                        convertView = layoutInflater.inflate(R.layout.profile_cell, parent, false);
                    }
                    else
                    {
                        convertView = layoutInflater.inflate(R.layout.logout_cell, parent, false);
                    }
                }

                if(rowType == 0 || rowType == 1)
                {
                    ListItem item = getItem(position);

                    TextView text = (TextView)convertView.findViewById(R.id.text1);
                    ImageView icon = (ImageView)convertView.findViewById(R.id.icon);

                    // The stored drawable is set first, so the header shows the default picture
                    // until Picasso finishes loading the profile picture into the same view.
                    icon.setImageDrawable(getResources().getDrawable(item.iconRef));

                    if(position == 0)
                    {
                        User user = UserController.getInstance().getCurrentUser();

                        if (!user.getProfilePic().isEmpty())
                        {
                            Picasso.with(getActivity()).load(user.getProfilePic()).into(icon);
                        }
                    }
                    text.setText(item.text);
                }
                else
                {
                    Button signOut = (Button)convertView.findViewById(R.id.logout_button);
                    // The listener is set on every bind, replacing the previous one; signing out
                    // logs the user out and closes the hosting activity.
                    signOut.setOnClickListener((view) ->
                    {
                        UserController.getInstance().logoutUser(true);
                        getActivity().finish();
                    });
                }

                return convertView;
            }

            @Override
            public int getViewTypeCount()
            {
                return 3;
            }

            // With seven items, position 0 gives 0, positions 1 to 5 give 1, and position 6 gives
            // 2. The bound comes from getCount, so the last row stays the sign-out row if items
            // change.
            @Override
            public int getItemViewType(int position)
            {
                if(position == 0)
                {
                    return 0;
                }
                else if(position < getCount() - 1)
                {
                    return 1;
                }
                return 2;
            }
        };

        mListView.setAdapter(adapter);

        // Kept so onResume can rebind the rows.
        mAdapter = adapter;

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Rebinding makes getView read the current user again, for example to show a new profile
        // picture after returning from ProfileActivity.
        mAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.list_view)
    public void onListItemClick(int position)
    {
        Realm realm = Realm.getDefaultInstance();

        Centre centre = realm.where(Centre.class).findFirst();

        Intent intent;
        // Cases follow the row order built in onCreateView; position 6, the sign-out row, or any
        // other index falls to the default and throws.
        switch(position)
        {
            case 0:
                intent = new Intent(getActivity(), ProfileActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), InterestsActivity.class);
                break;
            case 2:
                intent = new Intent(getActivity(), SocialActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), SubscriptionsActivity.class);
                break;
            case 4:
                intent = new Intent(getActivity(), LegalActivity.class);
                break;
            case 5:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                break;
            default:
                throw new IllegalStateException("Position not allowed");
        }

        startActivity(intent);

        realm.close();
    }

    /**
     * A row's label and drawable resource id, shown by the adapter as they are.
     */
    class ListItem
    {
        public String text;
        public int iconRef;

        public ListItem(String text, int iconRef)
        {
            this.text = text;
            this.iconRef = iconRef;
        }
    }
}
