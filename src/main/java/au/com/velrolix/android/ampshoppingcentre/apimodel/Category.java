/*
 * Binds one category element of the content categories feed. Every child is optional, so a missing
 * title, subtitle, image or url comes back as null, and callers must allow for that.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Category {
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "subtitle", required = false)
    private String subtitle;
    @Element(name = "image", required = false)
    private String image;
    @Element(name = "url", required = false)
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
