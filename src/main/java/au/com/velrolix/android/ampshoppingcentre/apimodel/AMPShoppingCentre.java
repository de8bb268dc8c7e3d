package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Read for both the centre feed and the content categories feed, so each holds one of the two.
 */
@Root(name = "AMPShoppingCentre")
public class AMPShoppingCentre {
    @Element(name = "centre", required = false)
    private Centre centre;
    @Element(name = "categories", required = false)
    private Categories categories;

    public Centre getCentre() {
        return centre;
    }

    public Categories getCategories() {
        return categories;
    }
}
