/*
 * The parent's item elements, without a wrapper, become InterestItem objects; none present gives a
 * null list.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Interests {
    @ElementList(entry = "item", inline = true, required = false)
    private List<InterestItem> item;

    public List<InterestItem> getItem() {
        return item;
    }
}
