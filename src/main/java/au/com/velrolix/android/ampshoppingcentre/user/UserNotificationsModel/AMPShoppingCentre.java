/*
 * Maps an XML root named AMPShoppingCentre to an optional list of notification entries, ignoring
 * unknown elements because strict is false.
 */
package au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AMPShoppingCentre", strict = false)
public class AMPShoppingCentre {
    @SuppressWarnings("unused")
    @ElementList(name = "notifications", required = false)
    public List<Notification> notifications;
}
