/*
 * Simple XML mapping of one result entry in the login reply; LoginActivity reads the user of the
 * first one.
 */
package au.com.velrolix.android.ampshoppingcentre.user.apimodel;

import org.simpleframework.xml.Element;

public class Result {
    /**
     * Optional, so a result without a user parses and getUser returns null.
     */
    @Element(name = "user", required = false)
    private User user;

    public User getUser() {
        return user;
    }
}
