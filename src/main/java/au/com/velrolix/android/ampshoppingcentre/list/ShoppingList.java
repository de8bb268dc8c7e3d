/*
 * Realm-stored shopping list holding a name and its ordered items. The list fragment shows the
 * name, and the editor appends new ShoppingListItem records to the item list.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ShoppingList extends RealmObject {
    private String name;
    private RealmList<ShoppingListItem> items;

    public RealmList<ShoppingListItem> getItems() {
        return items;
    }

    public void setItems(RealmList<ShoppingListItem> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
