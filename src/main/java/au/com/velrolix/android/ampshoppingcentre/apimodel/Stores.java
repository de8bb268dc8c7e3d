/*
 * Simple XML binding that reads the inline store elements into a list, which may be null when
 * there are none.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Stores {
    @ElementList(entry = "store", inline = true, required = false)
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }
}
