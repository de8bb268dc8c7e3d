/*
 * Simple XML binding holding an optional url and title; either getter returns null when its
 * element is missing.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class SignInPopupResult {
    @Element(name = "url", required = false)
    private String url;
    @Element(name = "title", required = false)
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
