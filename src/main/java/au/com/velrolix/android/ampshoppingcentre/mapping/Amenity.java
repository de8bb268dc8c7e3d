/*
 * Marks a map icon as an amenity, adding nothing to MapIcon.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public class Amenity extends MapIcon {
}
