/*
 * Runs the shopping-centre map screen. onCreate loads the centre map on an I/O thread, reading a
 * file in app storage or else a bundled raw resource, then builds a column of level selectors and
 * hands the Centre to the CentreMapView. Tapping a shop looks up its Realm Store and shows a
 * dialog that can dial the store, open its page, or open store search to pick a route start or
 * destination. storeWithIdSelected takes the chosen store id and either selects that shop or plans
 * a route on a computation thread, using one cached Pathfinder per level, then shows it with
 * previous/next step instructions. Realm is open from onAttach to onDetach, and background work
 * lives in mSubscriptions until onDestroy.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.centralUI.ArticleCategoryActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding.Grid;
import au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding.GridConverter;
import au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding.Pathfinder;
import au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.ShopDisplayActivity;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MapActivityFragment extends Fragment {

    @InjectView(R.id.level_button_layout) LinearLayout mLevelSelectLayout;
    /**
     * Holds one selector per level, in the same order as centre.levels, so setLevelSelector can
     * use a level's index in that list to find its selector.
     */
    private ArrayList<TextView> mLevelSelectors;
    @InjectView(R.id.centre_view) CentreMapView mCentreView;

    @InjectView(R.id.instructions_layout) ViewGroup mInstructionsViewGroup;
    @InjectView(R.id.instructions_text) TextView mInstructionsTextView;
    @InjectView(R.id.previous_button) ImageButton mPreviousButton;
    @InjectView(R.id.next_button) ImageButton mNextButton;

    /**
     * Pathfinders keyed by level name, built on first use by getPathfinderForLevel. Two levels
     * with the same name would share one.
     */
    private HashMap<String, Pathfinder> mPathfinderMap;
    /**
     * Stays null until the map load succeeds. onCreate and onCreateView both use it to decide
     * whether the views can be filled straight away.
     */
    Centre centre;
    private Realm mRealm;
    /**
     * This is read only by the onCreate load callback, so it must be set before the map finishes
     * loading to have any effect.
     */
    private String mExternalSelectedStoreId;
    /**
     * When true, the next store chosen in search becomes the route start and the selected shop
     * becomes the destination. When false, the selected shop is the start.
     */
    private Boolean mNavigatingTo = false;

    /**
     * Index of the route step on screen: 0 is the start level and 1 the destination level.
     * updateStepButtonVis reads it.
     */
    private int currentStep = 0;

    /**
     * The map load and route calculations under way; unsubscribed in onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPathfinderMap = new HashMap<>();

        // The map is loaded unless this fragment already holds it.
        if(centre == null) {
            Observable<Centre> mapObservable = loadMap();
            // This dialog cannot be cancelled and is dismissed in the success callback, or when the
            // load is unsubscribed.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Loading centre map");
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminateDrawable(
                    getResources().getDrawable(R.drawable.custom_progress));
            progressDialog.show();

            // The map is parsed on an I/O thread. The result is delivered on the main thread
            // because it touches views and the Realm instance opened there. Cancelling the load
            // through mSubscriptions also dismisses the dialog.
            mSubscriptions.add(mapObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(progressDialog::dismiss)
                    .subscribe(
                            centre -> {
                                this.centre = centre;
                                Logger.d("Loaded centre");
                                // The views must already be injected here. The map opens on the
                                // first level, which matches the selector that
                                // populateLevelSelector highlights.
                                populateLevelSelector(centre.levels);
                                addShopsToMap(centre.levels.get(0));

                                mCentreView.setCentre(centre);

                                // An externally chosen store is matched through its location
                                // field, then its shop field.
                                if (mExternalSelectedStoreId != null) {
                                    // Select the store
                                    Store store = mRealm.where(Store.class)
                                            .equalTo("id", mExternalSelectedStoreId)
                                            .findFirst();

                                    // A store id with no matching Store, or a store with no shop
                                    // on the map, leaves the map on its first level with nothing
                                    // selected.
                                    if (store != null) {
                                        Shop shop = centre.getShopWithLocation(store.getLocation());
                                        if (shop == null) shop = centre.getShopWithLocation(store.getShop());
                                        if (shop != null) {
                                            mCentreView.setSelectedShop(shop, true);
                                            // The map level and the highlighted selector are set
                                            // together so they always show the same level.
                                            mCentreView.setLevel(shop.level);
                                            setLevelSelector(shop.level);
                                        }
                                    }
                                }


                                progressDialog.dismiss();
                            }
                            ));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        // Injection has to happen before the listener is set, because mCentreView is null until
        // then.
        ButterKnife.inject(this, rootView);
        mCentreView.setListener(mMapViewListener);

        // Runs when the view is rebuilt after the map has already loaded, for example when coming
        // back from the back stack. The new layout's level selectors are rebuilt from the stored
        // centre.
        if(centre != null) {
            populateLevelSelector(centre.levels);
            addShopsToMap(centre.levels.get(0));
            mCentreView.setCentre(centre);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Get the realm instance
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onDetach() {
        // Close Realm
        mRealm.close();
        mRealm = null;

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Cancels any map load or route search that is still running. Their doOnUnsubscribe hooks
        // dismiss the progress dialogs.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view fields are cleared, mLevelSelectors still points at the old TextViews
        // until populateLevelSelector runs again.
        ButterKnife.reset(this);
    }

    /**
     * Runs on the I/O scheduler but calls getActivity, so the fragment must still be attached when
     * the load runs.
     */
    private Centre loadMapIntoReader() {
        MapReader reader = new MapReader();

        InputStream stream;
        try {
            File file = new File(getActivity().getFilesDir() + "/maps/centre.map");
            stream = new FileInputStream(file);

        } catch (FileNotFoundException e) {
            // Fall back to the bundled map
            stream = getActivity().getResources().openRawResource(R.raw.centremap);
        }


        return reader.readMap(stream, getActivity());
    }

    private Observable<Centre> loadMap() {
        // defer postpones loadMapIntoReader until subscription, so it runs on the subscribeOn
        // thread. Observable.just alone would read the map on the main thread at call time.
        return Observable.defer(() -> Observable.just(loadMapIntoReader()));
    }

    private Observable<HashMap<String, List<Point>>>
    navigateBetweenAsync(Shop firstShop, Shop secondShop) {
        // Deferred for the same reason as loadMap, so the pathfinding runs on the computation
        // scheduler.
        return Observable.defer(() -> Observable.just(navigateBetween(firstShop, secondShop)));
    }

    public void setLevelSelector(Level level) {
        resetLevelSelectors();
        // indexOf compares with equals. A level that is not in centre.levels gives -1, and get
        // then throws.
        TextView textView = this.mLevelSelectors.get(centre.levels.indexOf(level));
        selectTextView(textView);
    }

    /**
     * New selectors are appended to mLevelSelectLayout without clearing it, and levels must not be
     * empty, because get(0) below needs at least one selector.
     */
    public void populateLevelSelector(List<Level> levels) {
        this.mLevelSelectors = new ArrayList<>();
        for (final Level level: levels) {
            final TextView textView = new TextView(getActivity());
            this.mLevelSelectors.add(textView);
            // The view is added before styling because setupLevelTextView casts its layout params
            // to LinearLayout.LayoutParams, which it only has once it is inside the LinearLayout.
            mLevelSelectLayout.addView(textView);
            textView.setText(level.levelName);
            setupLevelTextView(textView);

            // Each listener keeps its own level. A tap restyles every selector as unselected,
            // highlights this one and shows that level.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetLevelSelectors();
                    selectTextView((TextView) v);
                    addShopsToMap(level);
                }
            });
        }

        TextView firstView = mLevelSelectors.get(0);
        selectTextView(firstView);
    }

    /**
     * Unselected style: a 44dp square with 4dp margins above and below, aligned right. It is also
     * used to clear a previous selection.
     */
    private void setupLevelTextView(TextView textView) {
        textView.setBackgroundColor(getActivity().getResources().getColor(R.color.centre_color));
        textView.setTextColor(getActivity().getResources().getColor(android.R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.topMargin = (int) Helper.convertDpToPixel(4);
        params.bottomMargin = params.topMargin;
        params.width = (int) Helper.convertDpToPixel(44);
        params.height = (int) Helper.convertDpToPixel(44);
        params.gravity = Gravity.RIGHT;
        textView.setLayoutParams(params);
    }

    /**
     * The selected look is a 65dp width, still 44dp tall, on a black background. Callers reset all
     * selectors first so only one looks selected.
     */
    private void selectTextView(TextView textView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.width = (int) Helper.convertDpToPixel(65);
        textView.setLayoutParams(params);

        textView.setBackgroundColor(getResources().getColor(android.R.color.black));
    }

    private void resetLevelSelectors() {
        for (TextView textView: mLevelSelectors) {
            setupLevelTextView(textView);
        }
    }

    public void addShopsToMap(final Level level) {
        mCentreView.setLevel(level);
    }

    private HashMap<String, List<Point>>
    navigateBetween(Shop firstShop, Shop secondShop) {
        // Routes start and end at the first entrance of each shop only.
        Point firstPoint = firstShop.entrances[0];

        Point secondPoint = secondShop.entrances[0];


        HashMap<String, List<Point>> pointMap;

        // Levels are compared by name. On different levels, the first shared LevelNavigation is
        // the transfer point, and the top-left corner of its drawPath frame is used as the same
        // coordinate on both levels. If no navigation is shared, get(0) throws and the route
        // subscriber's error handler takes over.
        if (!firstShop.level.levelName.equals(secondShop.level.levelName)) {
            ArrayList<LevelNavigation> validNavigations = getCommonNavigations(firstShop.level, secondShop.level);

            LevelNavigation firstNavigation = validNavigations.get(0);

            Point levelNavPoint = new Point((int) firstNavigation.drawPath.frame.left,
                                            (int) firstNavigation.drawPath.frame.top);

            Pathfinder pathfinder = getPathfinderForLevel(firstShop.level);
            List<Point> firstPath = pathfinder.navigateBetweenOffsetPoints(firstPoint, levelNavPoint);

            pathfinder = getPathfinderForLevel(secondShop.level);
            List<Point> secondPath = pathfinder.navigateBetweenOffsetPoints(levelNavPoint, secondPoint);

            // Keyed by level name: two entries when the route crosses levels, one when it stays on
            // one level.
            pointMap = new HashMap<>();
            pointMap.put(firstShop.level.levelName, firstPath);
            pointMap.put(secondShop.level.levelName, secondPath);
        }
        else {
            Pathfinder pathfinder = getPathfinderForLevel(firstShop.level);
            List<Point> points = pathfinder.navigateBetweenOffsetPoints(firstPoint, secondPoint);

            pointMap = new HashMap<>();
            pointMap.put(firstShop.level.levelName, points);
        }
        return pointMap;
    }

    /**
     * A navigation counts as shared when its id appears on both levels. The first level's object
     * is returned, and an id repeated on the second level is added once per repeat.
     */
    private ArrayList<LevelNavigation> getCommonNavigations(Level firstLevel, Level secondLevel) {
        ArrayList<LevelNavigation> results = new ArrayList<>();

        for (LevelNavigation firstNavigation: firstLevel.levelNavigation) {
            for (LevelNavigation secondNavigation: secondLevel.levelNavigation) {
                if (firstNavigation.id.equals(secondNavigation.id)) {
                    results.add(firstNavigation);
                }
            }
        }
        return results;
    }

    /**
     * points must not be empty; the caller checks its size first. For example, (0,0), (10,0),
     * (10,5) becomes moveTo(0,0), lineTo(10,0), lineTo(10,5).
     */
    private Path getPathFromNavigationResult(List<Point> points) {
        Path path = new Path();

        Point startPoint = points.get(0);
        path.moveTo(startPoint.x, startPoint.y);

        for (int i=1; i<points.size(); i++) {
            Point p = points.get(i);
            path.lineTo(p.x, p.y);
        }
        return path;
    }

    /**
     * Builds a grid from the level once per level name, using its first floor outline or a null
     * outline if it has none, then reuses that Pathfinder for later routes on the level.
     */
    public Pathfinder getPathfinderForLevel(Level level) {
        Pathfinder pathfinder = mPathfinderMap.get(level.levelName);
        if(pathfinder == null) {
            Outline centreOutline = null;
            if (level.floors.size() > 0) {
                centreOutline = level.floors.get(0);
            }

            Grid levelGrid = GridConverter.convertLevelToNavigationGrid(getActivity(), level, centreOutline, false);
            pathfinder = new Pathfinder(levelGrid);

            Logger.d("Pathfinder loaded");

            mPathfinderMap.put(level.levelName, pathfinder);
        }
        return pathfinder;
    }

    @OnClick(R.id.search_button)
    public void searchPressed() {
        // The selection is cleared first so that the store coming back from search is selected,
        // not treated as one end of a route.
        mCentreView.setSelectedShop(null, false);
        openSearch();
    }

    private void openSearch() {
        final Intent searchIntent = new Intent(getActivity(), StoreSelectActivity.class);
        // The search is started from the activity, so its result goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(searchIntent, StoreSelectActivity.STORE_SELECT_CODE);
    }

    /**
     * If the map already has a selected shop, the chosen shop becomes one end of a route. For
     * example, with A selected, B chosen and mNavigatingTo false, the route runs from A to B. With
     * nothing selected, B is selected and its level shown. A null or unknown id does nothing.
     */
    public void storeWithIdSelected(String id) {
        if (id != null) {
            Store store = mRealm.where(Store.class)
                    .equalTo("id", id).findFirst();

            if (store != null) {
                Shop shop = centre.getShopWithLocation(store.getLocation());
                if (shop == null) {
                    // Fall back to the shop field
                    shop = centre.getShopWithLocation(store.getShop());
                }
                Shop mapSelectionShop = mCentreView.getSelectedShop();

                if (shop != null) {

                    if (mapSelectionShop != null) {
                        if (mNavigatingTo) {
                            calculateRouteBetweenShops(shop, mCentreView.getSelectedShop());
                        } else {
                            calculateRouteBetweenShops(mCentreView.getSelectedShop(), shop);
                        }
                    } else {
                        mCentreView.setSelectedShop(shop, true);
                        mCentreView.setLevel(shop.level);
                        setLevelSelector(shop.level);
                    }
                }
            }
        }
    }

    @OnClick(R.id.favourites_button)
    public void favouritesTapped() {
        final Intent htmlIntent = new Intent(getActivity(), ArticleCategoryActivity.class);
        // The centre id string resource is passed as the key query parameter of the favourites
        // page.
        htmlIntent.putExtra("url", "https://content.example/app/favouritestores?key=" + getString(R.string.centre_id));
        htmlIntent.putExtra("title", "Favourites");
        startActivity(htmlIntent);
    }

    @OnClick(R.id.close_button)
    public void closePressed() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Matches the map shop id against either the location or the shop field and takes the first
     * hit.
     */
    private Store getRealmStore(Shop shop) {
        return mRealm
                .where(Store.class)
                .equalTo("location", shop.id)
                .or()
                .equalTo("shop", shop.id)
                .findFirst();
    }

    public void showPopup(String title, final Store store) {

            // The dialog shows the store's phone number. Its click listener is set after show, and
            // ids 0 to 3 pick the actions below; any other id does nothing.
            MapDialog dialog = MapDialog.newInstance(title,store.getPhone());
            dialog.show(getFragmentManager(), "dialog");
            dialog.setClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {

                    switch (id) {
                        case 0:
                            // Intent to send them to phone dialer with the number
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call.
                            dialIntent.setData(Uri.parse("tel://" + store.getPhone()));
                            startActivity(dialIntent);
                            break;
                        case 1:
                            // Start store display activity for that store
                            Intent storeIntent = ShopDisplayActivity.newIntent(getActivity(), store.getId());
                            startActivity(storeIntent);

                            break;
                        // In both search cases the shop the user tapped stays selected, so
                        // storeWithIdSelected will build a route from or to it.
                        case 2:
                            // Open search as if from destination screen
                            mNavigatingTo = false;
                            openSearch();
                            break;
                        case 3:
                            // Open search as if from starting screen
                            mNavigatingTo = true;
                            openSearch();
                            break;
                    }

                }
            });

    }

    private void calculateRouteBetweenShops(final Shop startShop, final Shop destinationShop) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Calculating route");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // Pathfinding is CPU work, so it runs on the computation scheduler. The result comes back
        // on the main thread to update views and read Realm.
        mSubscriptions.add(navigateBetweenAsync(startShop, destinationShop)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(progressDialog::dismiss)
                .subscribe(pointMap -> {
                    final HashMap<String, Path> pathMap = new HashMap<>();

                    for (Map.Entry<String, List<Point>>entry: pointMap.entrySet()) {
                        String levelName = entry.getKey();
                        List<Point> points = entry.getValue();
                        // A level whose path came back empty is left out of pathMap, so a route
                        // across two levels can end up with only one entry.
                        if (points.size() > 0) {
                            Path navPath = getPathFromNavigationResult(points);
                            pathMap.put(levelName, navPath);
                        } else {
                            Logger.e("Could not find a route!");
                        }
                    }

                    mInstructionsViewGroup.setVisibility(View.VISIBLE);
                    currentStep = 0;

                    String shopName;
                    // The destination's display name comes from a Store matching its location,
                    // name or shop field. If none matches, the map shop's own name is used.
                    Store realmStore = mRealm.where(Store.class)
                            .equalTo("location", destinationShop.id)
                            .or().equalTo("name", destinationShop.name)
                            .or().equalTo("shop", destinationShop.id)
                            .findFirst();

                    if (realmStore != null) {
                        shopName = realmStore.getName();
                    } else {
                        shopName = destinationShop.name;
                    }


                    String instructions;
                    // More than one path means the route changes level, so the first step sends
                    // the user to the lift.
                    if (pathMap.size() > 1) {
                        instructions = "Take the lift to the " + destinationShop.level.levelName + " floor";
                    }
                    else {
                        instructions = "Proceed to " + shopName;
                    }
                    mInstructionsTextView.setText(instructions);

                    // Starting at step 0, two paths show only the next button, and a single path
                    // hides both buttons.
                    updateStepButtonVis(pathMap.size());
                    final String firstInstructions = instructions;
                    // The previous button always returns to the start level and first instruction,
                    // since a route has at most two steps.
                    mPreviousButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentStep--;
                            mCentreView.setLevel(startShop.level);
                            setLevelSelector(startShop.level);
                            mInstructionsTextView.setText(firstInstructions);
                            updateStepButtonVis(pathMap.size());
                        }
                    });

                    final String nextShopName = shopName;
                    // The next button shows the destination level and points to the shop by name.
                    mNextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentStep++;
                            mCentreView.setLevel(destinationShop.level);
                            setLevelSelector(destinationShop.level);
                            mInstructionsTextView.setText("Proceed to " + nextShopName);
                            updateStepButtonVis(pathMap.size());
                        }
                    });

                    // The route is first shown on the start level, and the view gets every level's
                    // path keyed by level name.
                    mCentreView.setLevel(startShop.level);
                    setLevelSelector(startShop.level);
                    mCentreView.setNavPathMap(pathMap);
                    progressDialog.dismiss();
                }, throwable -> {
                    Logger.e("Could not find a route!");
                    progressDialog.dismiss();
                }));


    }

    private void updateStepButtonVis(int pathSize) {
        // With pathSize 2, step 0 shows next and hides previous, while step 1 does the reverse.
        int nextButtonVis = currentStep < pathSize - 1? View.VISIBLE : View.GONE;
        mNextButton.setVisibility(nextButtonVis);
        int previousButtonVis = currentStep > 0? View.VISIBLE : View.GONE;
        mPreviousButton.setVisibility(previousButtonVis);
    }

    public String getExternalSelectedStoreId() {
        return mExternalSelectedStoreId;
    }

    public void setExternalSelectedStoreId(String externalSelectedStoreId) {
        // Only takes effect if set before the map load completes in onCreate.
        mExternalSelectedStoreId = externalSelectedStoreId;
    }

    /**
     * Taps on map shops with no matching Realm Store are ignored. Otherwise the shop is selected
     * and the store dialog opens.
     */
    private CentreMapView.Listener mMapViewListener = new CentreMapView.Listener() {
        @Override
        public void didTapShop(Shop shop) {
            Store actualStore = getRealmStore(shop);
            if (actualStore != null) {
                Logger.d("Store is " + actualStore.getName());
                mCentreView.setSelectedShop(shop, false);

                showPopup(actualStore.getName(), actualStore);
            }
        }
    };

}
