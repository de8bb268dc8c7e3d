/*
 * Simple XML binding that collects the inline offer elements into a list; entries are optional, so
 * the list may be null.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Offers {
    @ElementList(entry = "offer", inline = true, required = false)
    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }
}
