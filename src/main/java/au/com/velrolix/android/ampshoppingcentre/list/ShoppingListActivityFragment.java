/*
 * Shows every ShoppingList stored in the default Realm as a list of names. It lets the user add a
 * list through a name dialog, and a tap either deletes the list or hands it to a delegate. A Realm
 * opened in onAttach and closed in onDetach backs the results the adapter reads, so onCreateView
 * and the handlers rely on the fragment being attached. The injector supplies mListView and routes
 * row taps to onListItemClick and button clicks to fabClicked. The edit flag is read by the
 * adapter for every row and by the tap handler, so flipping it changes both the row layout and
 * what a tap does.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Fragment listing the stored shopping lists.
 */
public class ShoppingListActivityFragment extends Fragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and null before that.
     */
    @InjectView(R.id.list_view) ListView mListView;
    private Realm mRealm;
    /**
     * Results of every stored list, which the adapter is built over. Lists committed in the dialog
     * or deleted in edit mode appear or vanish after notifyDataSetChanged.
     */
    private RealmResults<ShoppingList> mShoppingLists;
    private ArrayAdapter<ShoppingList> mAdapter;
    /**
     * When true, rows use the edit layout and a tap deletes the list. When false, a tap selects
     * the list.
     */
    private boolean mEditMode = false;

    /**
     * Receives the list picked by a tap outside edit mode.
     */
    public interface ShoppingListPickerDelegate {
        void didSelectShoppingList(ShoppingList list);
    }

    private ShoppingListPickerDelegate mDelegate;

    public ShoppingListActivityFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        ButterKnife.inject(this, rootView);

        // mRealm comes from onAttach, which the fragment lifecycle runs before onCreateView.
        mShoppingLists = mRealm.allObjects(ShoppingList.class);

        mAdapter = new ArrayAdapter<ShoppingList>(getActivity(), android.R.layout.simple_list_item_1, mShoppingLists) {
            // Two view types keep recycled normal rows and edit rows apart, so getView never
            // receives a row of the other layout as convertView.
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
                // All rows share one type. For example, with mEditMode true every position reports
                // 1 and gets shopping_list_item_checked.
                int viewType = getItemViewType(position);

                if (convertView == null) {
                    if (viewType == 0) {
                        // this works just like normal (shows a regular row)
                        convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    } else {
                        // this is for the row shown in edit mode
                        convertView = inflater.inflate(R.layout.shopping_list_item_checked, parent, false);
                    }
                }

                ShoppingList item = getItem(position);

                // The two layouts keep their label under different ids, so the lookup must follow
                // the view type.
                if (viewType == 0) {
                    TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                    // note this works just like when an adapter is for a regular view
                    textView.setText(item.getName());
                    textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                } else {
                    TextView textView = (TextView) convertView.findViewById(R.id.text1);
                    textView.setText(item.getName());
                    textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }

                return convertView;
            }
        };

        mListView.setAdapter(mAdapter);

        return rootView;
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
        // Builds a dialog around a one-line text field. OK stores a new list named by the text,
        // and each way of closing hides the keyboard that is forced open below.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Enter a name for your list");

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
                // Creating the object and setting its name happen inside one transaction, since
                // Realm objects are written only within one.
                mRealm.beginTransaction();
                ShoppingList shoppingList = mRealm.createObject(ShoppingList.class);
                shoppingList.setName(input.getText().toString());
                mRealm.commitTransaction();
                // Redraws the rows so the new list, now part of the results, shows up.
                mAdapter.notifyDataSetChanged();

                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() also fires the cancel listener set below, so the keyboard is hidden
                // from there as well.
                dialog.cancel();

                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        builder.show();
        // Focus goes to the field before the forced toggle so the keyboard types into it.
        input.requestFocus();
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnItemClick(R.id.list_view)
    public void onListItemClick(int idx) {
        // The adapter position maps straight onto mShoppingLists. For example, a tap on the third
        // row gives index 2.
        ShoppingList shoppingList = mAdapter.getItem(idx);
        if (mEditMode) {
            mRealm.beginTransaction();
            // Deleting drops the list from the results, and the refresh below removes its row.
            shoppingList.deleteFromRealm();
            mRealm.commitTransaction();
            mAdapter.notifyDataSetChanged();
        } else {
            // Without a delegate, a tap outside edit mode does nothing.
            if (mDelegate != null) {
                mDelegate.didSelectShoppingList(shoppingList);
            }
        }
    }

    public ShoppingListPickerDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(ShoppingListPickerDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * mAdapter is set in onCreateView, so this must be called only after the view exists. The
     * refresh makes every visible row switch layout.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mAdapter.notifyDataSetChanged();
    }
}
