/*
 * Drives the shopping-list screen through Robolectric the way a user would. Before every test,
 * setup opens the screen from the launched main activity's list button. Each test then adds lists
 * and items through the add button's dialog and taps rows. It checks the results twice: once
 * against the ListView's row texts and once against the ShoppingList and ShoppingListItem rows
 * stored in Realm. The helpers all read the shared activity field, and two tests replace it after
 * a recreation so that later taps and dialogs act on the live instance. After every tap the main
 * looper is idled, so queued UI work finishes before the next step.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import au.com.velrolix.android.ampshoppingcentre.AppHost;
import au.com.velrolix.android.ampshoppingcentre.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shopping lists, reached from the dashboard's list button, checked on screen and in Realm. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    /**
     * Default Realm instance that the assertions read stored lists and items from.
     */
    private Realm realm;
    /**
     * The screen under test; tests that rebuild the activity overwrite it so the helpers look up
     * views in the current instance.
     */
    private Activity activity;

    @Before
    public void openFromDashboard() throws Exception {
        Activity main = AppHost.launchSynced();
        realm = Realm.getDefaultInstance();
        // Both tables are emptied in one transaction before the screen opens, so the rows and
        // counts each test asserts come only from what that test adds.
        realm.beginTransaction();
        realm.allObjects(ShoppingList.class).deleteAllFromRealm();
        realm.allObjects(ShoppingListItem.class).deleteAllFromRealm();
        realm.commitTransaction();
        // The screen is reached through the dashboard button rather than started directly; the
        // activity that AppHost.follow returns becomes the one under test.
        AppHost.click(main.findViewById(R.id.button_list));
        activity = AppHost.follow(main);
    }

    @Test
    public void addButtonMakesNamedLists() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        enterName("Hardware", DialogInterface.BUTTON_POSITIVE);
        // Closed with the negative button, so this name must appear neither among the rows nor in
        // Realm.
        enterName("Dropped", DialogInterface.BUTTON_NEGATIVE);

        // Lists compare in order, so the rows must keep the order in which the lists were added.
        assertEquals(Arrays.asList("Groceries", "Hardware"), rows());
        assertEquals(Arrays.asList("Groceries", "Hardware"), listNamesInRealm());
    }

    @Test
    public void ticksStayWhenTheListIsOpenedAgain() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        tap("Groceries");
        // Once Groceries is open, the same add button and dialog add items to it.
        enterName("Milk", DialogInterface.BUTTON_POSITIVE);
        enterName("Bread", DialogInterface.BUTTON_POSITIVE);
        // Milk is tapped once and Bread twice, so Milk ends ticked and Bread unticked, which gives
        // the expected true, false below.
        tap("Milk");
        tap("Bread");
        tap("Bread");

        // Going back and opening the list again makes the ticks come from stored data rather than
        // from views left over from the taps.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        tap("Groceries");

        assertEquals(Arrays.asList("Milk", "Bread"), rows());
        assertEquals(Arrays.asList(true, false), ticksOnScreen());
        ShoppingList groceries = realm.where(ShoppingList.class).equalTo("name", "Groceries").findFirst();
        assertTrue(groceries.getItems().get(0).isChecked());
        assertFalse(groceries.getItems().get(1).isChecked());
    }

    @Test
    public void editModeTapDeletesAnItemAndAList() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        enterName("Hardware", DialogInterface.BUTTON_POSITIVE);
        tap("Groceries");
        enterName("Milk", DialogInterface.BUTTON_POSITIVE);
        enterName("Bread", DialogInterface.BUTTON_POSITIVE);
        // With edit mode on, a tap removes the row instead of ticking it.
        AppHost.click(activity.findViewById(R.id.edit_button));
        tap("Milk");

        assertEquals(Collections.singletonList("Bread"), rows());
        // Counting the whole item table, not just the list's items, shows that Milk was deleted
        // from Realm and not only unlinked.
        assertEquals(1, realm.allObjects(ShoppingListItem.class).size());
        assertEquals("Bread", realm.allObjects(ShoppingList.class).get(0).getItems().get(0).getItem());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        AppHost.click(activity.findViewById(R.id.edit_button));
        // A tap in edit mode on the lists screen removes the whole Hardware list.
        tap("Hardware");

        assertEquals(Collections.singletonList("Groceries"), rows());
        assertEquals(Collections.singletonList("Groceries"), listNamesInRealm());
    }

    @Test
    public void backFromAListReturnsToTheLists() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        tap("Groceries");
        enterName("Milk", DialogInterface.BUTTON_POSITIVE);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("Groceries"), rows());
        // Back from an open list must land on the lists; isFinishing being false shows the press
        // did not close the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingAListStillOpensItAfterRecreation() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        Intent intent = activity.getIntent();
        // A second activity is built from the screen's own intent and then recreated, so the tap
        // below runs against a recreated instance.
        ActivityController<ShoppingListActivity> controller = Robolectric.buildActivity(ShoppingListActivity.class, intent).setup();
        activity = controller.recreate().get();

        tap("Groceries");
        enterName("Milk", DialogInterface.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("Milk"), rows());
    }

    @Test
    public void anOpenListKeepsItsItemsAfterRecreation() {
        enterName("Groceries", DialogInterface.BUTTON_POSITIVE);
        enterName("Hardware", DialogInterface.BUTTON_POSITIVE);
        ActivityController<ShoppingListActivity> controller = Robolectric.buildActivity(ShoppingListActivity.class, activity.getIntent()).setup();
        // This time the list is opened before recreating, so the open list and its items must
        // survive recreation.
        activity = controller.get();
        tap("Hardware");
        enterName("Nails", DialogInterface.BUTTON_POSITIVE);
        activity = controller.recreate().get();

        assertEquals(Collections.singletonList("Nails"), rows());
        enterName("Screws", DialogInterface.BUTTON_POSITIVE);
        // Two items means Nails from before the recreation plus Screws from after it; a count of 1
        // would mean the later add went elsewhere.
        assertEquals(2, realm.where(ShoppingList.class).equalTo("name", "Hardware").findFirst().getItems().size());
    }

    private ListView listView() {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    private List<String> rows() {
        return AppHost.texts(listView());
    }

    private List<Boolean> ticksOnScreen() {
        ListView list = listView();
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter with no recycled view, so its tick
            // shows the adapter's data rather than a state left by earlier taps.
            ticks.add(((CheckedTextView) list.getAdapter().getView(i, null, list)).isChecked());
        }
        return ticks;
    }

    private List<String> listNamesInRealm() {
        List<String> names = new ArrayList<>();
        for (ShoppingList list : realm.allObjects(ShoppingList.class)) {
            names.add(list.getName());
        }
        return names;
    }

    /** Taps the shown row with this text. */
    private void tap(String text) {
        ListView list = listView();
        // The text must be among the shown rows; otherwise indexOf gives -1 and that position is
        // passed on.
        int position = rows().indexOf(text);
        // The row position serves as both position and id, and the click goes to the ListView's
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the add button, types the name into its dialog and presses the button. */
    private void enterName(String name, int button) {
        AppHost.click(activity.findViewById(R.id.fab));
        // The latest dialog Robolectric recorded is the one the add button just opened; the cast
        // requires it to be a support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text field is found by walking the dialog window's view tree, so no view id is
        // needed.
        editText(dialog.getWindow().getDecorView()).setText(name);
        AppHost.click(dialog.getButton(button));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
