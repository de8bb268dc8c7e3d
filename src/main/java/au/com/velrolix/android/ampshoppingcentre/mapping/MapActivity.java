package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import au.com.velrolix.android.ampshoppingcentre.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the centre map. Started bare, or with a store to select once the map has loaded.
 */
public class MapActivity extends AppCompatActivity {

    private static final String EXTRA_STORE_ID = "storeId";

    private MapActivityFragment mMapFragment;

    public static Intent newInstanceWithStore(Context context, String storeId) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        mMapFragment = (MapActivityFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // The fragment's map load delivers its result on a later main-thread turn, so the store id
        // is in place before the load callback reads it.
        mMapFragment.setExternalSelectedStoreId(getIntent().getStringExtra(EXTRA_STORE_ID));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The map fragment opens StoreSelectActivity from this activity with request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StoreSelectActivity.STORE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            mMapFragment.storeWithIdSelected(data.getStringExtra(StoreSelectActivity.STORE_ID_EXTRA));
        }
    }
}
