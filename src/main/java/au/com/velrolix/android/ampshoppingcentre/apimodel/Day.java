/*
 * Binds one day element, the entry type of both Hours and Holiday_hours. Every child is optional
 * and kept as raw text, so open, close and date are not parsed into times or dates here.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Day {
    @Element(name = "open", required = false)
    private String open;
    @Element(name = "close", required = false)
    private String close;
    @Element(name = "date", required = false)
    private String date;
    @Element(name = "text", required = false)
    private String text;

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
