package au.com.velrolix.android.ampshoppingcentre.map_updater;

/**
 * Outcome of the version check: whether the served map is newer than the installed one, and
 * where to fetch it.
 */
public class MapUpdate {
    private boolean needsUpdate;
    private String mapUrl;
    private int version;

    public MapUpdate(boolean needsUpdate, String mapUrl, int version) {
        this.needsUpdate = needsUpdate;
        this.mapUrl = mapUrl;
        this.version = version;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public int getVersion() {
        return version;
    }
}
