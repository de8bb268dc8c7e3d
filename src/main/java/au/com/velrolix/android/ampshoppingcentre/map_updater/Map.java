/*
 * Holds the map entry parsed from the version service's XML: the archive address and the version
 * number that MapUpdater compares with the stored one.
 */
package au.com.velrolix.android.ampshoppingcentre.map_updater;

import org.simpleframework.xml.Element;

public class Map {

    /**
     * Both elements are optional, so a missing one leaves null or 0.
     */
    @Element(required = false)
    private String mapurl;

    @Element(required = false)
    private int version;

    public String getMapurl() {
        return mapurl;
    }

    public void setMapurl(String mapurl) {
        this.mapurl = mapurl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "ClassPojo [mapurl = " + mapurl + ", version = " + version +
                 "]";
    }
}
