/*
 * Simple XML mapping of one item of the user's interests or socials lists, holding an id and
 * optional text.
 */
package au.com.velrolix.android.ampshoppingcentre.user.apimodel;

import org.simpleframework.xml.Element;

public class InterestItem {
    /**
     * Required: an item without an id element fails to deserialize.
     */
    @Element(name = "id")
    private String id;
    @Element(name = "text", required = false)
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
