/*
 * Binds one feedback element of Feedbacktypes. id is required, so an element without it fails
 * parsing; caption and type stay null when absent.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Feedback {
    @Element(name = "id")
    private String id;
    @Element(name = "caption", required = false)
    private String caption;
    @Element(name = "type", required = false)
    private String type;

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getType() {
        return type;
    }
}
