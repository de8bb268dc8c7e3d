/*
 * Holds the fixed list of centre sidebar entries. Each entry pairs a display title and a drawable
 * icon with a detailType key, and getContent builds the entries in display order.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import au.com.velrolix.android.ampshoppingcentre.R;

public class CentreContent {

    /**
     * Both constructors leave detail null, and only the four-argument one sets url, so the entries
     * built by getContent have a null url.
     */
    public static class CentreContentItem {

        public String title;
        public String detail;
        public String url;
        /**
         * Short key such as "contact" that identifies an entry separately from its display title.
         */
        public String detailType;
        public int iconResId;

        CentreContentItem(final String title, final int icon, final String detailType) {
            this.title = title;
            this.iconResId = icon;
            this.detail = null;
            this.detailType = detailType;
        }

        CentreContentItem(final String title, final int icon, final String detailType, final String url) {
            this.title = title;
            this.iconResId = icon;
            this.detail = null;
            this.detailType = detailType;
            this.url = url;
        }
    }

    /**
     * Builds a new array on each call, so a caller may change the items it receives without
     * affecting later calls; the array order is the order the entries appear in.
     */
    public static CentreContentItem[] getContent() {
        return new CentreContentItem[]{
                new CentreContentItem("TRADING HOURS", R.drawable.sidebarcentrehours, "tradinghours"),
                new CentreContentItem("CENTRE SERVICES", R.drawable.sidebarcentreservices, "services"),
                new CentreContentItem("FAQs", R.drawable.sidebarcentrefaq, "faqs"),
                new CentreContentItem("GIFT CARDS", R.drawable.sidebarcentregiftcards, "giftcards"),
                new CentreContentItem("CAREERS", R.drawable.sidebarcentrecareers, "careers"),
                new CentreContentItem("LOCATION & PARKING", R.drawable.sidebarcentrelocationandparking, "locationandparking"),
                new CentreContentItem("TOURISM & VISITORS", R.drawable.sidebarcentretourism, "tourism"),
                new CentreContentItem("CONTACT US", R.drawable.sidebarcentrecontact, "contact"),
                new CentreContentItem("FEEDBACK", R.drawable.sidebarcentrefeedback, "feedback")
        };
    }


}
