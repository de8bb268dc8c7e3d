/*
 * Map icon kind that CentreMapView draws through drawMapIcons.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public class LevelNavigation extends MapIcon {

    public LevelNavigation() {
    }
}
