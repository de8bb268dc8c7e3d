/*
 * Holds a shape's path in coordinates local to its frame; the frame's top-left corner places the
 * shape on the map.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.graphics.Path;
import android.graphics.RectF;

public class DrawPath {

    public Path path;

    public RectF frame;
    public RectF bounds;

    public DrawPath(RectF frame, RectF bounds) {
        this.frame = frame;
        this.bounds = bounds;
        this.path = new Path();
    }
}
