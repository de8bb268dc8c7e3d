/*
 * Simple XML root binding for an AMPShoppingCentre document, whose required map element is read
 * into Map.
 */
package au.com.velrolix.android.ampshoppingcentre.map_updater;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AMPShoppingCentre")
public class MapResponse {

    @Element(name = "map")
    private Map map;

    public Map getMap() {
        return map;
    }
}
