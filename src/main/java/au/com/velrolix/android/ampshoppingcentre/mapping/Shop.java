/*
 * One shop on a level, with its drawable path, hit-test polygon and entrances, plus a flag set
 * when stored data matches its id.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public class Shop {
    public DrawPath drawPath;
    public String id;
    public String name;
    public Point[] entrances;
    public Level level;
    public Polygon polygon;
    public boolean haveInfo = false;

    public boolean pointInside(Point point) {
        return polygon.contains(point.x, point.y);
    }
}
