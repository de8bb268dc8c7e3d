/*
 * Stores a polygon as parallel x and y arrays plus a side count and answers point-in-polygon
 * queries over the first polySides points, wrapping from the last back to the first.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public class Polygon {
    private int polySides;
    private Float[] polyX;
    private Float[] polyY;

    public Polygon(Float[] px, Float[] py, int ps) {
        polyX = px;
        polyY = py;
        polySides = ps;
    }

    /**
     * Even-odd crossing test: each edge that straddles the line at y flips the result when it
     * crosses left of x. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the
     * edge at x=0 counts, so the result is true.
     */
    public boolean contains(int x, int y) {
        boolean oddTransitions = false;
        int k, j = polySides - 1;

        for (k = 0; k < polySides; k ++) {
            if ((polyY[k] < y && polyY[j] >= y) || (polyY[j] < y && polyY[k] >= y)) {
                if (polyX[k] + (y - polyY[k]) / (polyY[j] - polyY[k]) * (polyX[j] - polyX[k]) < x) {
                    if (!oddTransitions) {
                        oddTransitions = true;
                    } else {
                        oddTransitions = false;
                    }
                }
            }

            j = k;
        }

        return oddTransitions;
    }

    public Float[] getPolyY() {
        return polyY;
    }

    public Float[] getPolyX() {
        return polyX;
    }
}
