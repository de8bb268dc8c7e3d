/*
 * Robolectric tests of the centre map screen. Each launches the app through AppHost and most wait
 * for the background map update before opening the map from the right drawer. Private helpers
 * build multi-pointer touch events, draw the view onto Robolectric's recording canvas, read
 * CentreMapView's private fields by reflection, tap shops and choose rows of the popup tagged
 * "dialog". Store pickers are answered by handing their result back to the caller. Tests that need
 * a different map write it to the files directory with the stored version set to 2, so the launch
 * keeps it. The main looper is idled after each event, so posted work runs before assertions.
 */
package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.map_updater.MapUpdater;
import au.com.velrolix.android.ampshoppingcentre.mapping.CentreMapView;
import au.com.velrolix.android.ampshoppingcentre.mapping.MapActivity;
import au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.StoreLocationFragment;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPath;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The centre map from the launcher: levels, shop taps, search, directions, "show on map" and the map update.
 * The launcher starts the map update in the background; the tests let it finish first, so the map read is the
 * backend's (version 2, with G05), unless a test installs its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void showsTheFirstLevelSwitchesLevelsPansAndZooms() throws Exception {
        Activity map = openMap(launchUpdated());
        CentreMapView view = view(map);
        ViewGroup tiles = (ViewGroup) map.findViewById(R.id.level_button_layout);
        // Tiles follow the map's level order, and the first level starts highlighted.
        assertEquals(Arrays.asList("G", "1"), AppHost.texts(tiles));
        assertEquals("G", highlightedTile(map));
        Canvas canvas = draw(view);
        // Texts are recorded in draw order: the level's shop labels first, then the level caption.
        assertEquals(Arrays.asList("G01", "G02", "G03", "G04", "G05", "Level G"), drawnTexts(canvas));
        String drawn = shadowOf(canvas).getDescription();
        // The canvas description names icon bitmaps by resource and records the scale; the map
        // opens at scale 2.
        assertTrue(drawn.contains("drawable/lifts") && drawn.contains("drawable/toilets") && drawn.contains("scaled by (2.0,2.0)"));

        // Clicking the second tile switches the level and moves the highlight with it.
        AppHost.click(tiles.getChildAt(1));
        assertEquals("1", view.getLevel().levelName);
        assertEquals("1", highlightedTile(map));
        assertEquals(Arrays.asList("101", "102", "103", "Level 1"), drawnTexts(draw(view)));

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 60, 80);
        touch(view, MotionEvent.ACTION_UP, 60, 80);
        // A screen drag of (-40, -20) moves the offset by (-20, -10). That is the screen movement
        // divided by the scale of 2.
        assertEquals(-20, field(view, "mOffsetX"));
        assertEquals(-10, field(view, "mOffsetY"));
        // A slow drag, a pixel at a time, pans as far as a quick one
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 90, 100);
        // From 89 down to 80, one pixel per event, after the first ten-pixel step.
        for (int x = 89; x >= 80; x--) {
            touch(view, MotionEvent.ACTION_MOVE, x, 100);
        }
        touch(view, MotionEvent.ACTION_UP, 80, 100);
        // Starting from -20, the 20-pixel drag adds -10 at scale 2, giving -30.
        assertEquals(-30, field(view, "mOffsetX"));
        touch(view, MotionEvent.ACTION_DOWN, 100, 300);
        // The second pointer goes down with its index shifted into the action's pointer-index
        // bits. The two fingers start 200 pixels apart.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 0, 300, 400, 300);
        // The span grows from 200 to 400 to 800 pixels, and the drawn scale reaches 4, twice the
        // starting 2.
        touch(view, MotionEvent.ACTION_MOVE, -200, 300, 600, 300);
        assertTrue(shadowOf(draw(view)).getDescription().contains("scaled by (4.0,4.0)"));
        // Both pointers lift, so the next gesture starts with no pointer down.
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -200, 300, 600, 300);
        touch(view, MotionEvent.ACTION_UP, -200, 300);

        // A pinch elsewhere zooms about its own fingers, with no jump
        float scale = number(view, "mScale");
        // This is where map x 0 sits on screen before the pinch, computed from the current scale,
        // pivot and offset.
        float before = screenX(view, 0);
        touch(view, MotionEvent.ACTION_DOWN, -100, 300);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -100, 300, 300, 300);
        // The span shrinks from 400 to 300 and then 200. The expected factor of 2/3 matches the
        // last step, 300 to 200.
        touch(view, MotionEvent.ACTION_MOVE, -50, 300, 250, 300);
        touch(view, MotionEvent.ACTION_MOVE, 0, 300, 200, 300);
        assertEquals(scale * 2 / 3, number(view, "mScale"), 0.01f);
        // Both moves have their finger midpoint at x 100, so a point at screen 100 + d should end
        // at 100 + 2d/3. Zooming about the fingers leaves x 100 fixed.
        assertEquals(100 + (before - 100) * 2 / 3, screenX(view, 0), 0.5f);
    }

    @Test
    public void theMapLoadsAgainWhenRotatedAndDropsThePopupItHadOpen() throws Throwable {
        Activity launcher = launchUpdated();
        AppHost.click(launcher.findViewById(R.id.action_button));
        // The map activity is built from the intent the launcher started, so its lifecycle can be
        // driven one step at a time.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, shadowOf(launcher).getNextStartedActivity());
        // The map is read on the io scheduler; holding it back lets the rotation come before the read is shown.
        TestScheduler io = new TestScheduler();
        // Every io scheduler now resolves to the test scheduler, which runs nothing until
        // triggerActions is called.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            withoutCrashes(() -> {
                controller.setup();
                // This runs the read queued by setup. The recreate that follows stands for a
                // rotation, and the new activity's read runs on the second trigger.
                io.triggerActions();
                controller.recreate();
                io.triggerActions();
                // The recreated activity must reach a loaded map with no crash reported on the
                // main thread.
                loaded(controller.get());
            });
        } finally {
            // Resetting the hook restores the default io scheduler for later tests, even if the
            // steps failed.
            RxJavaHooks.setOnIOScheduler(null);
        }
        Activity map = controller.get();
        // No progress dialog shown during either load may still be showing.
        for (Dialog progress : ShadowDialog.getShownDialogs()) {
            assertFalse(progress.isShowing());
        }
        assertEquals(Arrays.asList("G", "1"), AppHost.texts(map.findViewById(R.id.level_button_layout)));
        // Map point (130, 120) lies in Bean There Coffee's shop, and the popup's first text is the
        // store's name.
        tap(map, 130, 120);
        assertEquals("Bean There Coffee", AppHost.texts(dialogList(map).getRootView()).get(0));

        controller.recreate();
        map = loaded(controller.get());
        // After the recreate, no fragment tagged "dialog" remains, so the popup is not restored.
        assertNull(((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag("dialog"));
        tap(map, 200, 120);
        assertEquals("Threadline Fashion", AppHost.texts(dialogList(map).getRootView()).get(0));
    }

    @Test
    public void aRouteBetweenLevelsWithNoSharedLiftEndsItsProgress() throws Throwable {
        // Level 1's lift gets its own id, so no lift joins the levels
        String map = bundledMap();
        // lastIndexOf takes the last lift1 attribute, which the test treats as level 1's lift.
        int lift = map.lastIndexOf("id=\"lift1\"");
        // The replacement keeps the length, since id="lift1" and id="lift9" are both 10
        // characters. substring(lift + 10) resumes right after the old attribute.
        installMap(map.substring(0, lift) + "id=\"lift9\"" + map.substring(lift + 10));
        // installMap already set version 2, so launchSynced is enough here and no update wait is
        // needed.
        Activity mapScreen = openMap(AppHost.launchSynced());
        tap(mapScreen, 130, 120);
        // Row 2 of the popup asks for directions from the tapped shop.
        chooseRow(mapScreen, 2);
        withoutCrashes(() -> {
            pick(mapScreen, "Stride Shoes");
            // This waits until the latest dialog, the route's progress dialog, has closed.
            AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // With no lift joining the levels, no route is set.
        assertNull(view(mapScreen).getNavPathMap());
    }

    @Test
    public void tappingAShopOffersCallDetailsAndDirections() throws Exception {
        Activity map = openMap(launchUpdated());
        tap(map, 130, 120);
        // The popup's texts are the store name, its phone, then the three action rows.
        assertEquals(Arrays.asList("Bean There Coffee", "(02) 5550 0201", "Store details", "Directions from here", "Directions to here"),
                AppHost.texts(dialogList(map).getRootView()));
        chooseRow(map, 0);
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://(02) 5550 0201", dial.getDataString());

        tap(map, 200, 120);
        chooseRow(map, 1);
        // Row 1 opens the store screen, which shows the name in upper case.
        assertTrue(AppHost.texts(AppHost.follow(map).findViewById(android.R.id.content)).contains("THREADLINE FASHION"));

        // The test relies on this point lying outside every shop.
        tap(map, 270, 120);
        assertNull(((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void searchSelectsTheStoresShopOnItsLevelAndZoomsToIt() throws Exception {
        Activity map = openMap(launchUpdated());
        // Each entry is a store, its expected shop id and its level. The second store is on G, so
        // the search must switch back from level 1.
        for (String[] store : new String[][] {{"Stride Shoes", "102", "1"}, {"Pageturner Books", "G03", "G"}}) {
            AppHost.click(map.findViewById(R.id.search_button));
            pick(map, store[0]);
            assertEquals(store[1], view(map).getSelectedShop().id);
            assertEquals(store[2], view(map).getLevel().levelName);
            assertEquals(store[2], highlightedTile(map));
            // Selecting a store from search zooms to scale 3.5.
            assertTrue(shadowOf(draw(view(map))).getDescription().contains("scaled by (3.5,3.5)"));
        }
    }

    @Test
    public void directionsOnOneLevelAndThroughTheLiftWithCachedGrids() throws Exception {
        Activity launcher = launchUpdated();
        Activity map = openMap(launcher);
        // Tap Bean There Coffee, take row 2 (directions from here) and pick Threadline Fashion on
        // the same level.
        directions(map, 130, 120, 2, "Threadline Fashion");
        assertEquals("Proceed to Threadline Fashion", text(map, R.id.instructions_text));
        // A one-level route has a single step, so neither step button shows.
        assertEquals(View.GONE, map.findViewById(R.id.next_button).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.previous_button).getVisibility());
        Map<String, Path> routes = view(map).getNavPathMap();
        assertEquals(Collections.singleton("G"), routes.keySet());
        // The path starts at the destination (200, 150) and ends at the start (130, 150).
        assertEquals(Arrays.asList(200f, 150f, 130f, 150f), ends(routes.get("G")));

        // After switching to level 1, the tap at (200, 120) hits Stride Shoes, and row 3 asks for
        // directions to it from Bean There Coffee.
        AppHost.click(((ViewGroup) map.findViewById(R.id.level_button_layout)).getChildAt(1));
        directions(map, 200, 120, 3, "Bean There Coffee");
        assertEquals("Take the lift to the 1 floor", text(map, R.id.instructions_text));
        // The route starts on G, so the first instruction is the lift and the view moves back to
        // G.
        assertEquals("G", highlightedTile(map));
        routes = view(map).getNavPathMap();
        assertEquals(new HashSet<>(Arrays.asList("G", "1")), routes.keySet());
        // On G, the path runs from the lift at (162, 155) back to the start. On level 1, it runs
        // from Stride Shoes back to the lift.
        assertEquals(Arrays.asList(162f, 155f, 130f, 150f), ends(routes.get("G")));
        assertEquals(Arrays.asList(200f, 150f, 162f, 155f), ends(routes.get("1")));
        // Next moves to the last step and to level 1, and hides itself there.
        AppHost.click(map.findViewById(R.id.next_button));
        assertEquals("Proceed to Stride Shoes", text(map, R.id.instructions_text));
        assertEquals("1", view(map).getLevel().levelName);
        assertEquals("1", highlightedTile(map));
        assertEquals(View.GONE, map.findViewById(R.id.next_button).getVisibility());
        AppHost.click(map.findViewById(R.id.previous_button));
        assertEquals("Take the lift to the 1 floor", text(map, R.id.instructions_text));
        assertEquals("G", view(map).getLevel().levelName);
        assertEquals("G", highlightedTile(map));

        // The grids were kept; a map opened again reads them back rather than building them anew.
        File grid = new File(map.getFilesDir(), "G_map.data");
        assertTrue(new File(map.getFilesDir(), "1_map.data").exists());
        // This sets a marker modification time. Rewriting the grid would replace it.
        assertTrue(grid.setLastModified(1000));
        Activity again = openMap(launcher);
        directions(again, 130, 120, 2, "Threadline Fashion");
        assertEquals(Arrays.asList(200f, 150f, 130f, 150f), ends(view(again).getNavPathMap().get("G")));
        // The unchanged time shows the kept grid was read, not rebuilt, yet it gave the same
        // route.
        assertEquals(1000, grid.lastModified());
    }

    @Test
    public void showOnMapFromTheStoreScreenSelectsTheStore() throws Exception {
        Activity launcher = launchUpdated();
        // One store on level 1 and one on G, each opening a fresh map from its store screen.
        for (String[] store : new String[][] {{"Stride Shoes", "102", "1"}, {"Bean There Coffee", "G01", "G"}}) {
            Activity map = showOnMap(launcher, store[0]);
            assertEquals(store[1], view(map).getSelectedShop().id);
            assertEquals(store[2], view(map).getLevel().levelName);
            assertEquals(store[2], highlightedTile(map));
        }
    }

    @Test
    public void theMapUpdateInstallsTheNewerMapOnce() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File staleGrid = new File(files, "G_map.data");
        // This grid file, written before the launch, must be deleted when the newer map is
        // installed.
        Files.write(staleGrid.toPath(), new byte[] {1});
        Activity launcher = launchUpdated();
        // The install runs in the background, so this polls for the deletion.
        AppHost.waitUntil(() -> !staleGrid.exists());
        assertTrue(new File(files, "maps/centre.map").exists());
        assertTrue(drawnTexts(draw(view(openMap(launcher)))).contains("G05"));
        // toBlocking().single() waits for the updater's one answer: once installed, no update is
        // needed.
        assertFalse(new MapUpdater(launcher).getMapNeedsUpdate().toBlocking().single().isNeedsUpdate());
    }

    @Test
    public void aShopNamedOtherThanItsIdOpensItsStore() throws Exception {
        // Its shop G01 is named for people.
        installMap(bundledMap().replace("name=\"G01\"", "name=\"Coffee corner\""));
        Activity map = openMap(AppHost.launchSynced());
        tap(map, 130, 120);
        assertEquals("Bean There Coffee", AppHost.texts(dialogList(map).getRootView()).get(0));
    }

    @Test
    public void showOnMapFindsAStoreByItsLocationFirst() throws Exception {
        Activity launcher = launchUpdated();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Store 3106's shop field is changed, yet show on map must still select shop 102, the one
        // its location gives.
        realm.where(Store.class).equalTo("id", "3106").findFirst().setShop("Unit 6");
        realm.commitTransaction();
        realm.close();
        assertEquals("102", view(showOnMap(launcher, "Stride Shoes")).getSelectedShop().id);
    }

    private static String bundledMap() throws Exception {
        // The path is relative to the module directory the tests run in.
        return new String(Files.readAllBytes(new File("src/main/res/raw/centremap").toPath()), StandardCharsets.UTF_8);
    }

    /** Installs a map of the current version, which stays: the launch finds no update. */
    private static void installMap(String map) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Activity.getPreferences uses the activity's class name as the file name, so this writes
        // the launcher's own preferences before launch.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putInt("map_version_key", 2).commit();
        File installed = new File(app.getFilesDir(), "maps/centre.map");
        // mkdirs creates the maps folder under the files directory if it is absent.
        installed.getParentFile().mkdirs();
        Files.write(installed.toPath(), map.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the steps and fails on what reached the main thread's handler for uncaught exceptions: on a phone, a crash. */
    private static void withoutCrashes(ThrowingRunnable steps) throws Throwable {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Under Robolectric the test thread is the main thread, so its handler is the one that is
        // swapped.
        main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            steps.run();
        } finally {
            // The old handler is restored even when the steps throw, so later tests keep it.
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list prints any caught crashes in the failure message.
        assertEquals(Collections.emptyList(), crashes);
    }

    private static Activity launchUpdated() throws Exception {
        Activity launcher = AppHost.launchSynced();
        // The update stores version 2 when it is done. Polling for it keeps the background update
        // from racing the test.
        AppHost.waitUntil(() -> launcher.getPreferences(Context.MODE_PRIVATE).getInt("map_version_key", 0) == 2);
        return launcher;
    }

    /** Opens the map from the right drawer's map button and waits until it has loaded. */
    private static Activity openMap(Activity launcher) throws Exception {
        AppHost.click(launcher.findViewById(R.id.action_button));
        return loaded(AppHost.follow(launcher));
    }

    private static Activity loaded(Activity map) throws Exception {
        // A non-null centre is taken as the mark of a loaded map.
        AppHost.waitUntil(() -> view(map).getCentre() != null);
        return map;
    }

    /** Opens a store's screen from the right drawer's store list, then "show on map" on its location tab. */
    private static Activity showOnMap(Activity launcher, String name) throws Exception {
        AppHost.click(launcher.findViewById(R.id.allstores_button));
        pick(launcher, name);
        FragmentActivity store = (FragmentActivity) AppHost.follow(launcher);
        // The pin button switches to the location tab, which carries its own action button.
        AppHost.click(store.findViewById(R.id.button_pin));
        // The location page is found by type among all fragments, and its action button opens the
        // map.
        for (Fragment page : store.getSupportFragmentManager().getFragments()) {
            if (page instanceof StoreLocationFragment) {
                AppHost.click(page.getView().findViewById(R.id.action_button));
            }
        }
        return loaded(AppHost.follow(store));
    }

    /** Picks a store by name in the store list the activity opened, and hands the choice back as Android would. */
    private static void pick(Activity from, String name) throws Exception {
        Activity select = AppHost.follow(from);
        ListView list = (ListView) select.findViewById(R.id.store_list);
        // Each row whose view contains the name is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppHost.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                list.performItemClick(null, i, i);
            }
        }
        // Robolectric does not deliver activity results on its own. receiveResult passes the
        // picker's result code and intent to the caller's onActivityResult.
        shadowOf(from).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps a shop, chooses a directions row of its popup, picks the other store and waits for the route. */
    private static void directions(Activity map, float x, float y, int row, String other) throws Exception {
        // The current path map is kept by reference. Waiting for a different object detects a new
        // route even when it equals the old one.
        Object before = view(map).getNavPathMap();
        tap(map, x, y);
        chooseRow(map, row);
        pick(map, other);
        AppHost.waitUntil(() -> view(map).getNavPathMap() != before);
    }

    private static CentreMapView view(Activity map) {
        return (CentreMapView) map.findViewById(R.id.centre_view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String highlightedTile(Activity map) {
        ViewGroup tiles = (ViewGroup) map.findViewById(R.id.level_button_layout);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each tile background is taken to be a ColorDrawable, and black marks the highlighted
            // tile.
            if (((ColorDrawable) tiles.getChildAt(i).getBackground()).getColor() == Color.BLACK) {
                return ((TextView) tiles.getChildAt(i)).getText().toString();
            }
        }
        // Returns null when no tile is black.
        return null;
    }

    /** Draws the view; Robolectric's canvas records what was drawn (texts, icon bitmaps, scale). */
    private static Canvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private static List<String> drawnTexts(Canvas canvas) {
        List<String> texts = new ArrayList<>();
        // The shadow keeps every drawText call in order.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** A route's first and last points (x, y, x, y); routes run from their end back to their start. */
    private static List<Float> ends(Path route) {
        // The shadow records the points of the path's moveTo and lineTo calls in order.
        List<ShadowPath.Point> points = shadowOf(route).getPoints();
        ShadowPath.Point first = points.get(0);
        ShadowPath.Point last = points.get(points.size() - 1);
        return Arrays.asList(first.getX(), first.getY(), last.getX(), last.getY());
    }

    private static int field(Object object, String name) throws Exception {
        // The value is read through number, so a float field is truncated to int.
        return (int) number(object, name);
    }

    private static float number(Object object, String name) throws Exception {
        // getDeclaredField sees only fields declared on the view's runtime class, not inherited
        // ones.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return ((Number) field.get(object)).floatValue();
    }

    /** Where the map's x is drawn: onDraw translates by the offset, then scales about the pivot. */
    private static float screenX(View view, float x) throws Exception {
        float scale = number(view, "mScale");
        // With pivot p, scale s and offset o, x maps to p(1 - s) + s(x + o). For example, p 100, s
        // 2, o -20 and x 0 give -100 - 40 = -140.
        return number(view, "mScaleCentreX") * (1 - scale) + scale * (x + number(view, "mOffsetX"));
    }

    /** One touch event; the pointers' x, y pairs follow. */
    private static void touch(View view, int action, float... xy) {
        // Two floats per pointer; integer division ignores a stray trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so pointer index 1 in POINTER_DOWN refers to the
            // second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and event time are both now. metaState and buttonState are 0, x and y precision are
        // 1, and deviceId, edgeFlags, source and flags are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the map at a point of the map (the drawn canvas keeps no transform), then pauses as a user would. */
    private static void tap(Activity map, float x, float y) {
        touch(view(map), MotionEvent.ACTION_DOWN, x, y);
        touch(view(map), MotionEvent.ACTION_UP, x, y);
        // Advancing the main looper's clock by a second lets any tap handling posted with a delay
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ListView dialogList(Activity map) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag("dialog");
        // The popup's list lives in the dialog's own window, not in the activity's views.
        return (ListView) dialog.getDialog().findViewById(R.id.list_view);
    }

    private static void chooseRow(Activity map, int row) {
        ListView list = dialogList(map);
        // Passing the row's child view gives the click listener a real row view.
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }
}
