package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;

/**
 * Category id to title, as category elements with an id attribute. A LinkedHashMap keeps the
 * feed order, which becomes the categories' sortOrder.
 */
public class StoreCategories {
    @ElementMap(entry = "category", key = "id", attribute = true, inline = true, required = false)
    private LinkedHashMap<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }
}
