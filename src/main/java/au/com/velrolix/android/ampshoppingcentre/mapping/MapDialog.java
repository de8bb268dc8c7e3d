/*
 * Shows a dialog headed by a shop name, with a list of map actions whose first row is replaced by
 * the shop's phone number and each row has a matching icon. newInstance stores the name and
 * number, and onCreateDialog inflates the layout, binds the views through ButterKnife and builds
 * the adapter. A row tap reports its position to the listener passed to setClickListener and then
 * closes the dialog.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

public class MapDialog extends DialogFragment {

    @InjectView(R.id.header_text) TextView mHeaderText;
    @InjectView(R.id.list_view) ListView mListView;

    private DialogInterface.OnClickListener mClickListener;

    private String mShopName;
    private String mPhoneNumber;

    /**
     * Stores the name and number directly in fields; the header shows the name and the first list
     * row shows the number.
     */
    public static MapDialog newInstance(String shopName, String phoneNumber) {
        MapDialog dialog = new MapDialog();
        dialog.mShopName = shopName;
        dialog.mPhoneNumber = phoneNumber;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored after recreation has lost its shop and click listener, and the map it
        // acted on loads again without the selection, so it closes instead of showing.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        View rootView = inflater.inflate(R.layout.dialog_map, null);

        // Must run before mListView and mHeaderText are used below; it also connects row clicks to
        // itemClicked.
        ButterKnife.inject(this, rootView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);

        String[] items = getResources().getStringArray(R.array.map_actions);
        // The first action row shows the phone number instead of the resource text.
        items[0] = mPhoneNumber;
        final FragmentActivity activity = getActivity();

        // Icons are looked up by row position, so the map_actions array may hold at most four
        // entries.
        final int[] iconIds = new int[] {
                R.drawable.mappopupiconphone,
                R.drawable.mappopupiconshop,
                R.drawable.mappopupicondirectfrom,
                R.drawable.mappopupicondirectto
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.map_cell, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; otherwise it inflates map_cell.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.map_cell, parent, false);
                }

                TextView text = (TextView) convertView.findViewById(R.id.text1);
                ImageView icon = (ImageView) convertView.findViewById(R.id.image_view);

                text.setText(getItem(position));
                icon.setImageResource(iconIds[position]);

                return convertView;
            }
        };

        mListView.setAdapter(adapter);
        mHeaderText.setText(mShopName);

        return builder.create();
    }

    @OnItemClick(R.id.list_view)
    public void itemClicked(int position) {
        // Passes no DialogInterface, only the row position, so setClickListener must have been
        // called before a row is tapped.
        mClickListener.onClick(null, position);
        dismiss();
    }

    public DialogInterface.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
