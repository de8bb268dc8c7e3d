/*
 * Binds one offer element. Only id is required; a missing text field stays null, and fromdate and
 * todate are kept as unparsed strings.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Offer {
    @Element(name = "id")
    private String id;
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "url", required = false)
    private String url;
    @Element(name = "summary", required = false)
    private String summary;
    @Element(name = "description", required = false)
    private String description;
    @Element(name = "termsandconditions", required = false)
    private String termsandconditions;
    @Element(name = "fromdate", required = false)
    private String fromdate;
    @Element(name = "todate", required = false)
    private String todate;
    /**
     * A primitive int, so an absent element leaves it 0 rather than null; Simple XML converts the
     * element's text to an int, and text that is not a number makes parsing fail.
     */
    @Element(name = "isfavourite", required = false)
    private int isfavourite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsandconditions() {
        return termsandconditions;
    }

    public String getFromdate() {
        return fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public int getIsfavourite() {
        return isfavourite;
    }
}
