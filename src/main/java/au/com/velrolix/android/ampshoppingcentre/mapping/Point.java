package au.com.velrolix.android.ampshoppingcentre.mapping;

import java.io.Serializable;

/**
 * An integer map point. Equal by value, so it works as a HashMap key in pathfinding, and
 * Serializable, since the cached Grid holds one.
 */
public class Point implements Serializable
{
    public int x;
    public int y;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Point))
        {
            return false;
        }
        Point other = (Point) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode()
    {
        return 31 * x + y;
    }
}
