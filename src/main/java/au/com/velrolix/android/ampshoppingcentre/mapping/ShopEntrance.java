/*
 * Holds a double-precision x, y pair given to the constructor.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

public class ShopEntrance {
    public double x, y;

    public ShopEntrance(double inX, double inY) {
        x = inX;
        y = inY;
    }
}
