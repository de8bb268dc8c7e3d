/*
 * Simple XML binding that reads the inline item elements into a list of Item, which may be null.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Tourismandvisitors {
    @ElementList(entry = "item", inline = true, required = false)
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }
}
