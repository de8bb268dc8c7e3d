/*
 * Shared fields for map icons; type selects which drawable is drawn.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public abstract class MapIcon {
    public DrawPath drawPath;
    public String id;
    public String name;
    public String type;
}
