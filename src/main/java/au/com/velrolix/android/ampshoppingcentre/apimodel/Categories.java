/*
 * Each category element becomes a Category; because the list is optional, a feed without
 * categories gives null rather than an empty list.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Categories {
    @ElementList(entry = "category", inline = true, required = false)
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }
}
