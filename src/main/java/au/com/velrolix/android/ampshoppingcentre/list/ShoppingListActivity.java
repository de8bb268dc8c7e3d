/*
 * Activity hosting the shopping-list screens in a single fragment container. It adds the list
 * fragment on first creation and registers itself as that fragment's delegate whenever one
 * attaches. When a list is picked, it swaps in an editor fragment for that list and pushes the
 * swap onto the back stack. The edit button looks up whichever fragment is currently in the
 * container and flips that fragment's edit mode, so one button serves both screens.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the shopping lists; picking one shows its items, and back returns to the lists. The edit
 * button toggles edit mode on whichever of the two is shown.
 */
public class ShoppingListActivity extends AppCompatActivity
                                  implements ShoppingListActivityFragment.ShoppingListPickerDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);

        // After recreation the fragment manager restores the shown fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ShoppingListActivityFragment())
                    .commit();
        }

        findViewById(R.id.edit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is looked up at click time rather than cached, because the
                // container's fragment changes with each pick and each back press.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (shown instanceof ShoppingListActivityFragment) {
                    ShoppingListActivityFragment lists = (ShoppingListActivityFragment) shown;
                    // Each press toggles edit mode; a fragment of any other type makes the click
                    // do nothing.
                    lists.setEditMode(!lists.isEditMode());
                } else if (shown instanceof ShoppingListEditorFragment) {
                    ShoppingListEditorFragment editor = (ShoppingListEditorFragment) shown;
                    editor.setEditMode(!editor.isEditMode());
                }
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Covers both the first creation and a fragment restored after recreation.
        if (fragment instanceof ShoppingListActivityFragment) {
            ((ShoppingListActivityFragment) fragment).setDelegate(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void didSelectShoppingList(ShoppingList list) {
        // replace rather than add keeps a single fragment in the container, which the edit
        // button's lookup relies on. addToBackStack lets back undo the swap and bring the list
        // fragment back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ShoppingListEditorFragment.newInstance(list))
                .addToBackStack(null)
                .commit();
    }
}
