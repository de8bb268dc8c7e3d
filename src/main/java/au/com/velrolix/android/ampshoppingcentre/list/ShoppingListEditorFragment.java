/*
 * Shows the items of one ShoppingList as checkable rows and adds items through a name dialog. In
 * edit mode a tap deletes the item instead of toggling its check mark. The list comes from
 * newInstance or setShoppingList. After recreation it is found again by its position among all
 * stored lists, which onSaveInstanceState records. A Realm opened in onAttach and closed in
 * onDetach serves that lookup and every write, so these paths run only while the fragment is
 * attached. The injector supplies mListView and routes taps to itemTapped and button clicks to
 * fabClicked.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Fragment showing and editing the items of one shopping list.
 */
public class ShoppingListEditorFragment extends Fragment {

    /**
     * Bundle key for the list's index among all stored ShoppingList objects.
     */
    private static final String STATE_LIST_POSITION = "shopping_list_position";

    @InjectView(R.id.list_view) ListView mListView;
    private Realm mRealm;
    /**
     * Set through newInstance or setShoppingList, or found again from the saved state after
     * recreation.
     */
    private ShoppingList mShoppingList;
    private ArrayAdapter<ShoppingListItem> mAdapter;
    /**
     * Read by the adapter for each row and by itemTapped, so toggling it changes both the layout
     * and what a tap does.
     */
    private boolean mEditMode;

    public static ShoppingListEditorFragment newInstance(ShoppingList shoppingList) {
        ShoppingListEditorFragment fragment = new ShoppingListEditorFragment();
        // The list is held in a plain field, so after recreation it is recovered only through the
        // saved position.
        fragment.setShoppingList(shoppingList);
        return fragment;
    }

    public ShoppingListEditorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shopping_list_editor, container, false);
        ButterKnife.inject(this, rootView);

        // Recreated through the empty constructor, the fragment finds its list again by position.
        if (mShoppingList == null) {
            // Restores by index, so a list saved at position 2 is taken from get(2). This relies
            // on the bundle holding the key and on the stored lists keeping their order.
            mShoppingList = mRealm.allObjects(ShoppingList.class).get(savedInstanceState.getInt(STATE_LIST_POSITION));
        }
        // The adapter wraps this item list, so items appended in a transaction appear after
        // notifyDataSetChanged.
        final RealmList<ShoppingListItem> items = mShoppingList.getItems();

        ArrayAdapter<ShoppingListItem> adapter = new ArrayAdapter<ShoppingListItem>(
                getActivity(),
                android.R.layout.simple_list_item_multiple_choice,
                items) {
            // Separate types keep recycled checkable rows and edit rows apart, so a reused
            // convertView always has the layout its type expects.
            @Override
            public int getViewTypeCount() {
                // do not change this, it tells the adapter how many view types it should make
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // this tells the adapter what view type we want for the current item
                return mEditMode ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // All rows share one type. mEditMode false gives 0 and the multiple-choice row,
                // and true gives 1 and shopping_list_item_checked.
                int viewType = getItemViewType(position);

                if (convertView == null) {
                    if (viewType == 0) {
                        // this works just like normal (shows a regular row)
                        convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
                    } else {
                        // this is for the row shown in edit mode
                        convertView = inflater.inflate(R.layout.shopping_list_item_checked, parent, false);
                    }
                }

                ShoppingListItem item = getItem(position);

                if (viewType == 0) {
                    CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
                    // note this works just like when an adapter is for a regular view
                    textView.setText(item.getItem());
                    // The check mark is set from the stored flag on every call, since a recycled
                    // row may still show another item's state.
                    textView.setChecked(item.isChecked());
                    textView.setTextColor(getContext().getResources().getColor(android.R.color.white));

                } else {
                    // The edit layout has its own text1 id and no check mark, so only the text is
                    // shown.
                    TextView textView = (TextView) convertView.findViewById(R.id.text1);
                    textView.setText(item.getItem());
                    textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }

                return convertView;
            }
        };
        mListView.setAdapter(adapter);

        // Kept in a field because the dialog, itemTapped and setEditMode all refresh it.
        mAdapter = adapter;

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position among all stored lists, and onCreateView reads it back with the same
        // query.
        outState.putInt(STATE_LIST_POSITION, mRealm.allObjects(ShoppingList.class).indexOf(mShoppingList));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onDetach() {
        mRealm.close();
        mRealm = null;
        super.onDetach();
    }

    @OnClick(R.id.fab)
    public void fabClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Enter a name for your item");

        // Set up the input
        final EditText input = new EditText(getActivity());
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Creating the item, setting its text and appending it to the list share one
                // transaction, so the item is written together with its place in the list.
                mRealm.beginTransaction();
                ShoppingListItem item = mRealm.createObject(ShoppingListItem.class);
                item.setItem(input.getText().toString());

                mShoppingList.getItems().add(item);

                mRealm.commitTransaction();
                // Refreshes the rows over the item list, which now ends with the new item.
                mAdapter.notifyDataSetChanged();

                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        builder.show();
        // Focus comes first, then the forced toggle, so the keyboard opens on the field.
        input.requestFocus();
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnItemClick(R.id.list_view)
    public void itemTapped(int position) {
        // The position indexes the list's items in order. For example, the first row is
        // getItem(0).
        final ShoppingListItem item = mAdapter.getItem(position);
        // One transaction covers both branches, since a delete and a check change both write to
        // Realm.
        mRealm.beginTransaction();
        if (mEditMode) {
            item.deleteFromRealm();
        } else {
            // Flips the stored flag, so an unchecked item becomes checked, and the refresh then
            // draws the new state.
            item.setChecked(!item.isChecked());
        }
        mRealm.commitTransaction();

        mAdapter.notifyDataSetChanged();
    }

    public ShoppingList getShoppingList() {
        return mShoppingList;
    }

    public void setShoppingList(ShoppingList shoppingList) {
        mShoppingList = shoppingList;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        // Needs mAdapter from onCreateView. The refresh redraws every row with the other layout.
        mEditMode = editMode;
        mAdapter.notifyDataSetChanged();
    }
}
