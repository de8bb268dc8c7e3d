/*
 * Shows the centre's interests as a multiple-choice list and lets the user tick or untick them.
 * onCreate opens a default Realm and reads the first Centre's interests. Each row is shown as
 * checked when a UserInterest with its id exists. A tap flips the row's check, asks UserController
 * to toggle the interest on the server, then adds or removes it locally according to the new
 * state.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserSettings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Interest;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserInterest;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.realm.Realm;
import io.realm.RealmList;

public class InterestsActivity extends UserSettingsBaseActivity {

    @InjectView(R.id.list_view)
    ListView mListView;

    /**
     * Opened in onCreate and closed in onDestroy; the adapter queries it on every getView call, so
     * it must stay open while the list is shown.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interests);
        ButterKnife.inject(this);

        mRealm = Realm.getDefaultInstance();
        // Only the first stored Centre's interests are listed.
        Centre centre = mRealm.where(Centre.class).findFirst();
        final RealmList<Interest> interests = centre.getInterests();
        final ArrayAdapter<Interest> interestsAdapter = new ArrayAdapter<Interest>(this, android.R.layout.simple_list_item_multiple_choice, interests) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Interest interest = getItem(position);

                CheckedTextView textView = (CheckedTextView)view.findViewById(android.R.id.text1);
                textView.setText(interest.getTitle());

                // The tick comes from a Realm lookup per row rather than from the ListView's own
                // choice state, so a redrawn row shows what is stored.
                UserInterest realmInterest = mRealm.where(UserInterest.class).equalTo("id", interest.getInterestId()).findFirst();
                textView.setChecked(realmInterest != null);

                return view;
            }
        };
        mListView.setAdapter(interestsAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // The row is flipped by hand, and its new state picks add or remove below.
                checkedTextView.setChecked(!checkedTextView.isChecked());

                Interest interest = interests.get(position);
                // The server toggle is sent on every tap, whichever way the tick went.
                UserController.getInstance().toggleInterestOnServer(interest.getInterestId());

                if (checkedTextView.isChecked()) {
                    UserController.getInstance().addInterest(interest.getInterestId());
                }
                else {
                    UserController.getInstance().removeInterest(interest.getInterestId());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        mRealm.close();
        super.onDestroy();
    }
}
