package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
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

/**
 This activity is a full screen pop-up that displays a list of stores to choose from. They can also
 search the list
 */
public class StoreSelectActivity extends AppCompatActivity
{
    /**
     * Request code for startActivityForResult; the result carries the chosen store's ID under
     * STORE_ID_EXTRA.
     */
    public static final int STORE_SELECT_CODE = 1;
    public static final String STORE_ID_EXTRA = "storeId";
    public static final String CATEGORY_ID_EXTRA = "categoryId";

    private Realm mRealm;
    private String mStoreCategoryId;
    private RealmResults<Store> mStores;
    private ArrayAdapter<Store> mAdapter;

    @InjectView(R.id.store_list) ListView mStoreList;

    /**
     * A null storeCategoryId is allowed and means every store is listed.
     */
    public static Intent newInstance(Context context, String storeCategoryId)
    {
        Intent i = new Intent(context, StoreSelectActivity.class);
        i.putExtra(StoreSelectActivity.CATEGORY_ID_EXTRA, storeCategoryId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_select);
        ButterKnife.inject(this);

        // Read once here, so the category filter stays fixed for the life of this activity.
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            mStoreCategoryId = b.getString(CATEGORY_ID_EXTRA);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its custom fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause()
    {
        // mRealm is null from here until onResume, so searchTextChanged does nothing until the
        // activity is resumed.
        mRealm.close();
        mRealm = null;
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        /*
         Open a fresh Realm instance; it is closed again in onPause.
         */
        mRealm = Realm.getDefaultInstance();

        /*
         Called whenever this Activity is shown, so this is the ideal position to refresh the list.
         */
        RealmQuery<Store> storeQuery = mRealm.where(Store.class);

        // Check if we should fetch by a store category
        if (mStoreCategoryId != null)
        {
            // The filter is applied only if a StoreCategory with this ID exists; an unknown ID
            // falls back to listing all stores.
            StoreCategory storeCategory = mRealm.where(StoreCategory.class)
                                                .equalTo("categoryId", mStoreCategoryId)
                                                .findFirst();
            if (storeCategory != null)
            {
                // contains matches the ID as a substring of the store's category field, not as an
                // exact value.
                storeQuery = storeQuery.contains("category", mStoreCategoryId);
            }
        }

        // Find all stores
        mStores = storeQuery.findAll();

        // Sort them in alphabetical order
        mStores.sort("name");

        // Set up the adapter to display the correct data
        ArrayList<Store> adapterDataSet = new ArrayList<Store>();
        // The adapter gets its own ArrayList, so clear and add in searchTextChanged change that
        // list and not mStores.
        adapterDataSet.addAll(mStores);

        mAdapter = new ArrayAdapter<Store>(this,
                                           android.R.layout.simple_list_item_1,
                                           adapterDataSet)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);

                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                Store store = getItem(position);
                // Show the store's name rather than relying on Store.toString.
                textView.setText(store.getName());

                return view;
            }
        };
        mStoreList.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_store_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.store_list)
    public void onStoreItemSelected(int position)
    {
        // The position indexes mStores, so the adapter must always hold mStores in the same order.
        // Both onResume and searchTextChanged keep them in step.
        Store store = mStores.get(position);

        // Return the ID of the store
        Intent returnIntent = new Intent();
        returnIntent.putExtra(STORE_ID_EXTRA, store.getId());
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    @OnClick(R.id.close_button)
    public void closePressed(View view)
    {
        // Close without selecting a store
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnTextChanged(R.id.search_text)
    public void searchTextChanged(CharSequence text)
    {
        // Text restored after recreation arrives before onResume has opened the Realm; onResume
        // then lists the stores.
        if (mRealm == null)
        {
            return;
        }

        // The search runs over the stores of the category chosen in onResume, filtered the same
        // way. It is a case-insensitive prefix match on name, sorted by name.
        RealmQuery<Store> storeQuery = mRealm.where(Store.class);
        if (mStoreCategoryId != null && mRealm.where(StoreCategory.class).equalTo("categoryId", mStoreCategoryId).findFirst() != null)
        {
            storeQuery = storeQuery.contains("category", mStoreCategoryId);
        }
        mStores = storeQuery.beginsWith("name", text.toString(), Case.INSENSITIVE)
                            .findAllSorted("name");

        // Rebuild the adapter's list from the new results so list positions keep matching mStores.
        mAdapter.clear();
        for (Store s : mStores)
        {
            mAdapter.add(s);
        }
    }
}
