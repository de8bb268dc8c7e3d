/*
 * Realm-stored entry of a shopping list, holding its text and whether it is checked off. The
 * editor fragment shows it and toggles it.
 */
package au.com.velrolix.android.ampshoppingcentre.list;

import io.realm.RealmObject;

public class ShoppingListItem extends RealmObject {
    private String item;
    private boolean checked;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
