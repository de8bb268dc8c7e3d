/*
 * Simple XML mapping of one subscription item in the user reply; it is separate from the Realm
 * Subscription class.
 */
package au.com.velrolix.android.ampshoppingcentre.user.apimodel;

import org.simpleframework.xml.Element;

public class Subscription {
    /**
     * Required: a subscription item without an id element fails to deserialize.
     */
    @Element(name = "id")
    private String id;
    @Element(name = "title", required = false)
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
