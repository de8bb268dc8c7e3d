/*
 * Lists store categories from Realm sorted by sortOrder, lets the user filter them by a
 * case-insensitive name prefix, and opens StoreSelectActivity for the tapped category. The Realm
 * is opened in onResume and closed in onPause, and the results and adapter are rebuilt on each
 * resume. The store screen's result goes straight back to whoever started this activity, and the
 * close button returns a cancellation.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.StoreCategory;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CategorySelectActivity extends AppCompatActivity {

    @InjectView(R.id.store_list)
    ListView mStoreList;

    /**
     * Holds the same categories in the same order as the adapter, so a row position from the list
     * indexes into it directly.
     */
    private RealmResults<StoreCategory> mCategories;

    private ArrayAdapter<StoreCategory> mAdapter;
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        ButterKnife.inject(this);


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so that its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        // Set to null after closing so that searchTextChanged can tell the Realm is unavailable.
        mRealm.close();
        mRealm = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRealm = Realm.getDefaultInstance();
        RealmQuery<StoreCategory> query = mRealm.where(StoreCategory.class);
        RealmResults<StoreCategory> categories = query.findAll();
        categories.sort("sortOrder");
        mCategories = categories;

        ArrayList<StoreCategory> adapterDataSet = new ArrayList<>();
        // The adapter gets its own ArrayList copy, which searchTextChanged clears and refills.
        adapterDataSet.addAll(mCategories);
        mAdapter = new ArrayAdapter<StoreCategory>(
                CategorySelectActivity.this,
                android.R.layout.simple_list_item_1,
                adapterDataSet)  {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                StoreCategory category = getItem(position);

                textView.setText(category.getText());



                return view;
            }
        };
        mStoreList.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the store screen's result code and data on unchanged and then closes, so the
        // caller receives the selection directly.
        if (requestCode == StoreSelectActivity.STORE_SELECT_CODE) {
            setResult(resultCode, data);
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnItemClick(R.id.store_list)
    public void onStoreItemSelected(int position) {
        StoreCategory storeCategory = mCategories.get(position);

        Intent intent = StoreSelectActivity.newInstance(this, storeCategory.getCategoryId());
        startActivityForResult(intent, StoreSelectActivity.STORE_SELECT_CODE);
    }

    @OnClick(R.id.close_button)
    public void closePressed(View v) {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @OnTextChanged(R.id.search_text)
    public void searchTextChanged(CharSequence text) {
        // Text restored after recreation arrives before onResume has opened the Realm; onResume
        // then lists every category.
        if (mRealm == null) {
            return;
        }

        // Typing "ca" matches categories starting with "Ca" or "CA". mCategories is replaced as
        // well, so positions keep matching the refilled adapter.
        mCategories = mRealm.where(StoreCategory.class)
                .beginsWith("text",text.toString(), Case.INSENSITIVE)
                .findAllSorted("sortOrder");

        mAdapter.clear();
        for (StoreCategory category : mCategories) {
            mAdapter.add(category);
        }

    }



}
