/*
 * Binds each CentreContentItem's icon resource, title and detail into one row of the layout passed
 * in, reusing the recycled row view whenever the list offers one.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import java.util.List;

/**
 * Sidebar rows: icon, title and detail of each CentreContentItem.
 */
public class CentreContentArrayAdapter extends ArrayAdapter<CentreContent.CentreContentItem> {

    /**
     * Row layout resource id, kept so getView can inflate it itself; the layout must contain views
     * with the ids icon, text1 and detail.
     */
    private int mLayout;

    public CentreContentArrayAdapter(Context context, int layout, List<CentreContent.CentreContentItem> objects) {
        super(context, layout, objects);
        mLayout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled row; attachToRoot is false because the ListView
        // adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        CentreContent.CentreContentItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.iconResId);
        ((TextView) convertView.findViewById(R.id.text1)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.detail)).setText(item.detail);
        return convertView;
    }
}
