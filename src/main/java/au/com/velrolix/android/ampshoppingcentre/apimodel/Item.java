/*
 * The generic entry behind Avatars, Banners, Careers, Centre_services, Contact_preferences, Faqs,
 * Giftcards and Locationandparking. Every child is optional, including id, so any getter may
 * return null, and a field that a list's feed does not send stays null.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Item {
    @Element(name = "id", required = false)
    private String id;
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "body", required = false)
    private String body;
    @Element(name = "url", required = false)
    private String url;
    @Element(name = "image", required = false)
    private String image;
    @Element(name = "type", required = false)
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
