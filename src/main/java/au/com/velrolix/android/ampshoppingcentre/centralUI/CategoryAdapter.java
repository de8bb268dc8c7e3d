/*
 * ArrayAdapter that turns Realm Category results into menu rows, inflating the layout given at
 * construction and filling each row's title, subtitle and image for its position.
 */
package au.com.velrolix.android.ampshoppingcentre.centralUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Category;

import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

/**
 * Category menu rows: title, subtitle and the category image loaded with Picasso.
 */
public class CategoryAdapter extends ArrayAdapter<Category> {

    private int mLayout;

    /**
     * The RealmResults become the adapter's backing list, so getItem(position) reads straight from
     * them.
     */
    public CategoryAdapter(Context context, int layout, RealmResults<Category> categories) {
        super(context, layout, categories);
        mLayout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one, and a new row is inflated only when
        // none exists. Every field is rewritten below, so no stale data carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        Category category = getItem(position);
        ((TextView) convertView.findViewById(R.id.text1)).setText(category.getTitle());
        ((TextView) convertView.findViewById(R.id.detail)).setText(category.getSubtitle());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        // The stored image is "" when the feed has none, and Picasso rejects an empty path.
        if (!category.getImage().isEmpty()) {
            Picasso.with(getContext()).load(category.getImage()).into(imageView);
        } else {
            // Clearing the image matters on a reused row, which would otherwise keep the previous
            // category's picture.
            imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
