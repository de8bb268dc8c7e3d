/*
 * Maps a store listing response: the AMPShoppingCentre root carries a numeric hash attribute plus
 * optional categories and stores elements, all reached through getters and setters.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AMPShoppingCentre")
public class AMPShoppingCentreStore {

    /**
     * Required by default, so a missing or non-numeric hash attribute makes parsing fail.
     */
    @Attribute(name = "hash")
    private long hash;
    /**
     * Either section may be absent from the response; its getter then returns null.
     */
    @Element(name = "categories", required = false)
    private StoreCategories categories;
    @Element(name = "stores", required = false)
    private Stores stores;

    public long getHash() {
        return hash;
    }

    public void setHash(long hash) {
        this.hash = hash;
    }

    public StoreCategories getCategories() {
        return categories;
    }

    public void setCategories(StoreCategories categories) {
        this.categories = categories;
    }

    public Stores getStores() {
        return stores;
    }

    public void setStores(Stores stores) {
        this.stores = stores;
    }
}
