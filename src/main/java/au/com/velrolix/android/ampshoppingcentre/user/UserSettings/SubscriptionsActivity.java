/*
 * Lists the subscriptions of the first stored Centre as rows with check marks, and records each
 * change through UserController. One Realm instance stays open for the activity's whole life. The
 * adapter wraps the managed subscription list, and every row bind queries UserSubscription to set
 * the check mark, so rows follow whatever the stored user subscriptions are at bind time.
 * onDestroy closes the instance.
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
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Subscription;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserSubscription;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Shows the first stored centre's subscriptions as a multiple-choice list. A row is checked when a
 * UserSubscription with the same id is stored in Realm.
 */
public class SubscriptionsActivity extends UserSettingsBaseActivity {

    @InjectView(R.id.list_view)
    ListView mListView;

    /**
     * Stays open from onCreate until onDestroy, because the adapter's managed list and the per-row
     * queries need a live Realm.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscriptions);
        ButterKnife.inject(this);

        // This Realm must be the same instance that getView and onDestroy use, which is why it is
        // kept in a field rather than a local.
        mRealm = Realm.getDefaultInstance();
        Centre centre = mRealm.where(Centre.class).findFirst();
        // Final, so the click listener can index into the same list the adapter shows; position n
        // in the list is the row at position n.
        final RealmList<Subscription> subscriptions = centre.getSubscriptions();
        mListView.setAdapter(new ArrayAdapter<Subscription>(this, android.R.layout.simple_list_item_multiple_choice, subscriptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the multiple choice row and sets its text
                // from toString; the next lines replace that text and the check state.
                View view = super.getView(position, convertView, parent);
                Subscription subscription = getItem(position);

                CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
                // The title from the record replaces the toString text the base adapter set.
                textView.setText(subscription.getTitle());

                // A row is checked when a stored UserSubscription has this id. For example, a
                // stored id "3" checks the row whose subscriptionId is "3".
                UserSubscription userSubscription = mRealm.where(UserSubscription.class).equalTo("id", subscription.getSubscriptionId()).findFirst();
                textView.setChecked(userSubscription != null);

                return view;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // The check mark is flipped first, so the isChecked test below reads the new
                // state.
                checkedTextView.setChecked(!checkedTextView.isChecked());

                // The position indexes the captured subscriptions list, which is the same list the
                // adapter shows.
                String subscriptionId = subscriptions.get(position).getSubscriptionId();
                UserController.getInstance().toggleSubscription(subscriptionId);

                // A newly checked row calls addSubscription, and a newly unchecked row calls
                // removeSubscription, each with the row's id.
                if (checkedTextView.isChecked()) {
                    UserController.getInstance().addSubscription(subscriptionId);
                } else {
                    UserController.getInstance().removeSubscription(subscriptionId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm before super.onDestroy; after this, the adapter's managed list can no
        // longer be read.
        mRealm.close();
        super.onDestroy();
    }
}
