/*
 * Drives a side panel that searches the shopping centre both in the local Realm store table and
 * through a remote search API, and shows the merged rows in one list. onAttach opens Realm and
 * loads every store by name; onCreateView, which reads that list, inflates the layout, binds
 * views, builds the adapter and starts a debounced search stream on the small search field.
 * Pressing Enter in the large first-open field copies its text into the small field, which starts
 * that stream. updateListResults refills the adapter with local matches followed by API rows. Taps
 * open a store page or an article page. onDetach undoes the binding, the subscription and Realm in
 * turn.
 */
package au.com.velrolix.android.ampshoppingcentre.RightSideBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreSearch;
import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.CategorySelectActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.MapActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.StoreSelectActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.ShopDisplayActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.service.AMPAPIClient;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RightSideFragment extends Fragment {

    @InjectView( R.id.list_view ) ListView mListView;
    @InjectView( R.id.search_text_large ) TextView mSearchTextLarge;
    @InjectView( R.id.first_open_layout ) ViewGroup mFirstLayout;
    @InjectView( R.id.button_map ) Button mMapButton;
    @InjectView( R.id.search_text ) EditText mSearchText;

    private Realm mRealm;
    /**
     * Holds every store sorted by name after attach, then the filtered matches after each search.
     */
    private RealmResults<Store> mStores;
    /**
     * Rows are store matches followed by API results; it is cleared and refilled on each search.
     */
    private ArrayAdapter<SearchResult> mAdapter;
    private AMPAPIClient mApiClient = new AMPAPIClient();
    private Subscription mSearchSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_side, container, false);
        ButterKnife.inject(this, rootView);
        ArrayList<SearchResult> adapterDataSet = new ArrayList<>();
        // The adapter starts with every store, but the list stays hidden until a search fills and
        // shows it.
        for ( Store store : mStores ) {
            adapterDataSet.add( new SearchResult( store ));
        }

        mAdapter = new ArrayAdapter<SearchResult>( getActivity(), R.layout.search_cell, adapterDataSet ) {

            @Override
            public View getView( int position, View convertView, ViewGroup parent ) {
                // Inflates only when there is no row to recycle; a recycled row is fully refilled
                // below for its text, and for its icon when the type is known.
                if ( null == convertView ) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                    convertView = inflater.inflate( R.layout.search_cell, parent, false );
                }

                TextView textView = (TextView) convertView.findViewById( R.id.text1 );
                ImageView iconView = (ImageView) convertView.findViewById( R.id.icon );

                SearchResult result = getItem( position );
                textView.setText( result.title );

                // Only the four known types set an icon. Any other type leaves the image view
                // unchanged, so a recycled row keeps the previous row's icon.
                switch ( result.type ) {
                    case "store":
                        iconView.setImageResource( R.drawable.iconmessagestore );
                        break;
                    case "article":
                        iconView.setImageResource( R.drawable.iconmessagearticle );
                        break;
                    case "event":
                        iconView.setImageResource( R.drawable.iconmessageevent );
                        break;
                    case "offer":
                        iconView.setImageResource( R.drawable.iconmessageoffer );
                        break;
                }

                return convertView;
            }
        };

        mListView.setAdapter( mAdapter );
        // Hidden until the first search result update decides visibility from the field text.
        mListView.setVisibility( View.INVISIBLE );

        mSearchTextLarge.setOnKeyListener( new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled and consumed; the matching key-up falls
                // through and returns false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Setting the small field's text fires its text-change stream, so the
                    // committed term is searched by the same pipeline as typed text.
                    mSearchText.setText( mSearchTextLarge.getText() );
                    mMapButton.setVisibility( View.VISIBLE );
                    // Swaps the first-open layout out so the results view with the map button is
                    // shown.
                    mFirstLayout.setVisibility( View.GONE );
                    return true;
                }
                return false;
            }
        } );

        // The 150 ms debounce sends a request only after typing pauses. switchMap drops the
        // response for an older term once a newer one arrives, so results never lag the text.
        // A failed request is logged and ends only its own term, so later text changes search again.
        mSearchSubscription = RxTextView.textChanges( mSearchText )
            .debounce( 150, TimeUnit.MILLISECONDS )
            .switchMap(searchTerm -> search( searchTerm)
                    .doOnError( throwable -> Logger.e( "Error searching " + throwable.getMessage()))
                    .onErrorResumeNext( Observable.empty()))
            .observeOn( AndroidSchedulers.mainThread())
            .subscribe( search -> {
                        // API rows are converted to list rows and merged with local matches on the
                        // UI thread, where the adapter and views may be touched.
                        getActivity().runOnUiThread( () -> updateListResults( transformAPISearchResults( search.searchResults ) ) );
                    },
                    throwable -> {
                        Logger.e( "Error searching " + throwable.getMessage());
                    });

        return rootView;
    }

    final Observable<AMPShoppingCentreSearch> search(CharSequence searchTerm) {
        // Each request is scoped to this app's centre id, read from a string resource.
        return mApiClient.getSearchResults( getResources().getString( R.string.centre_id ), searchTerm.toString());
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Both the store picker and the category picker use request code STORE_SELECT_CODE, and
        // both may return a STORE_ID_EXTRA extra.
        switch ( requestCode ) {
            case StoreSelectActivity.STORE_SELECT_CODE:
                if ( resultCode == Activity.RESULT_OK ) {

                    Bundle bundle = data.getExtras();
                    String storeId = bundle.getString( StoreSelectActivity.STORE_ID_EXTRA );

                    // A result without a store id opens nothing; with one, that store's page
                    // opens.
                    if ( null != storeId ) {
                        Intent intent = ShopDisplayActivity.newIntent( getActivity(), storeId );
                        startActivity( intent );
                    }
                }
                break;
            default:
                super.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );

        mRealm = Realm.getDefaultInstance();
        // onCreateView iterates this list, so attach must run first; the query sorts by the name
        // field.
        mStores = mRealm.where( Store.class ).findAllSorted( "name" );
    }

    @Override
    public void onDetach() {
        // Nulls the bound view fields; code after this must not reach them.
        ButterKnife.reset(this);
        // Pending and later searches would call back into this detached fragment.
        mSearchSubscription.unsubscribe();
        // mStores was read from this Realm, so it must not be iterated after the close.
        mRealm.close();
        mRealm = null;
        super.onDetach();
    }

    @OnClick( { R.id.button_map, R.id.action_button} )
    public void mapPressed() {
        Intent intent = new Intent( getActivity(), MapActivity.class );
        startActivity( intent );
    }

    @OnClick( R.id.allstores_button )
    public void allStoresPressed() {
        Intent intent = new Intent( getActivity(), StoreSelectActivity.class );
        // The request code routes the returned store id through onActivityResult to the store
        // page.
        startActivityForResult( intent, StoreSelectActivity.STORE_SELECT_CODE);
    }

    @OnClick( R.id.categories_button )
    public void categoriesPressed() {
        Intent intent = new Intent( getActivity(), CategorySelectActivity.class );
        // Reuses the store picker's request code, so a category pick takes the same store-opening
        // path.
        startActivityForResult( intent, StoreSelectActivity.STORE_SELECT_CODE);
    }

    private void updateListResults( List<SearchResult> results ){

        // Local matches use the field's text at update time, which may be newer than the term the
        // API rows came from.
        String searchTerm = mSearchText.getText().toString();

        // A store matches when its name starts with the term or its description or category
        // contains it, ignoring case. For "caf", a store named "Cafe Roma" matches on name and one
        // with category "Cafes" on category.
        mStores = mRealm.where( Store.class)
                        .beginsWith( "name", searchTerm, Case.INSENSITIVE)
                        .or()
                        .contains( "description", searchTerm, Case.INSENSITIVE )
                        .or()
                        .contains( "category", searchTerm, Case.INSENSITIVE )
                        .findAllSorted( "name" );

        mAdapter.clear();
        for ( Store store : mStores ) {
            mAdapter.add( new SearchResult( store ));
        }
        // API rows follow the store rows without de-duplication, so a store returned by both
        // sources shows twice.
        mAdapter.addAll( results );

        // An empty field hides the list even though the adapter was just filled.
        if ( mSearchText.length() == 0 ) {
            mListView.setVisibility( View.INVISIBLE );
        } else {
            mListView.setVisibility( View.VISIBLE );
        }
    }

    @OnItemClick( R.id.list_view )
    public void listItemPressed( int position ) {
        SearchResult result = mAdapter.getItem( position );

        // Every non-"store" row opens as an article page.
        if ( result.type.equals( "store" ) ) {
            // Store rows open by store id, whether they came from Realm or from the API with type
            // "store".
            Intent intent = ShopDisplayActivity.newIntent( getActivity(), result.storeId );
            startActivity( intent );
        } else {
            // Article pages get the row's url and title as extras; rows built from Realm stores
            // never reach here, since their type is always "store".
            Intent intent = new Intent( getActivity(), ArticleCategoryActivity.class );
            intent.putExtra( "url", result.url );
            intent.putExtra( "title", result.title );
            startActivity( intent );
        }
    }

    /**
     * Converts API results one for one, keeping their order.
     */
    private List<SearchResult>transformAPISearchResults( List<au.com.velrolix.android.ampshoppingcentre.apimodel.SearchResult> results ) {
        ArrayList<SearchResult> transformedResults = new ArrayList<>();
        for ( au.com.velrolix.android.ampshoppingcentre.apimodel.SearchResult result : results ) {
            transformedResults.add( new SearchResult( result ) );
        }
        return transformedResults;
    }

    /**
     * One row type serves both sources: store rows have no url.
     */
    private class SearchResult {
        String title;
        String storeId;
        String url;
        String type;

        /**
         * Store rows leave url null and fix the type as "store".
         */
        SearchResult( Store store ) {
            title = store.getName();
            storeId = store.getId();
            type = "store";
        }
        /**
         * API rows keep the server's type, which picks both the row icon and the screen a tap
         * opens.
         */
        SearchResult( au.com.velrolix.android.ampshoppingcentre.apimodel.SearchResult result ) {
            title = result.title;
            storeId = result.id;
            type = result.type;
            url = result.url;
        }
    }

}
