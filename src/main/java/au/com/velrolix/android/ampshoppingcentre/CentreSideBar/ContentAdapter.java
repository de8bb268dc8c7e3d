/*
 * Fills a list with headline and detail rows, each backed by a CentreRowContent. getView either
 * reuses a recycled row and its tagged ViewHolder or inflates a new centre_detail_cell. It then
 * sets the headline as plain text and renders the detail as HTML, bulleting list items and
 * removing tabs. Links in the detail text respond to taps.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

public class ContentAdapter extends ArrayAdapter {

    private LayoutInflater mInflator;

    public ContentAdapter(Context context, int layout, List objects) {
      super(context, layout, objects);
      mInflator = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;

      // A recycled row always carries a holder, because every row inflated below gets one as its
      // tag before it is returned.
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
      }
      else {
        convertView = mInflator.inflate(R.layout.centre_detail_cell, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      // The adapter is a raw ArrayAdapter, so an item that is not a CentreRowContent fails here
      // with ClassCastException.
      CentreRowContent content = (CentreRowContent) getItem(position);
      holder.headline.setText(content.headline);

      // Starts each list item on its own line with a bullet. For example, "<li>Parking</li>"
      // becomes "<li><br />&#8226;Parking</li>". Only a plain lowercase "<li>" matches.
      String html = content.detail.replace("<li>", "<li><br />&#8226;");
      // The pattern removes every tab character, so tab-indented HTML source renders without the
      // tabs.
      html = html.replaceAll("(\t)", "");
      holder.detail.setText(Html.fromHtml(html));

      return convertView;
    }

    static class ViewHolder {
      @InjectView(R.id.headline_text) TextView headline;
      @InjectView(R.id.detail_text) TextView detail;

      public ViewHolder(View view) {
        ButterKnife.inject(this, view);
        // The movement method is set once per holder and makes links in the rendered HTML respond
        // to taps; getInstance returns a shared instance.
        detail.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }

    /**
     * Both fields are read in getView; detail must be non-null because replace is called on it.
     */
    public static class CentreRowContent {
      public String headline;
      public String detail;
    }
}
