/*
 * Holds one notification read from XML: id, type, subtype and read come from attributes, subject
 * is a required child element, and body may be absent, which leaves the field null.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Notification {
    @Attribute(name = "id")
    @SuppressWarnings("unused")
    public String id;

    @Attribute(name = "type")
    @SuppressWarnings("unused")
    public String type;

    @Attribute(name = "subtype")
    @SuppressWarnings("unused")
    public String subtype;

    @Attribute(name = "read")
    @SuppressWarnings("unused")
    public String read;

    @Element(name = "subject")
    @SuppressWarnings("unused")
    public String subject;

    @Element(name = "body", required = false)
    @SuppressWarnings("unused")
    public String body;
}
