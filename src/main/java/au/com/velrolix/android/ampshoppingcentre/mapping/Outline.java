/*
 * A map shape with a bounding frame, a drawable path and a polygon; pointInside asks the polygon,
 * so the polygon must be set first.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.graphics.Path;
import android.graphics.RectF;

public class Outline {
    public RectF frame;
    public Path path;
    public Polygon polygon;

    public boolean pointInside(Point point) {
        return polygon.contains(point.x, point.y);
    }
}
