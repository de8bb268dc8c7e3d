package au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import au.com.velrolix.android.ampshoppingcentre.mapping.Level;
import au.com.velrolix.android.ampshoppingcentre.mapping.Outline;
import au.com.velrolix.android.ampshoppingcentre.mapping.Point;
import au.com.velrolix.android.ampshoppingcentre.mapping.Shop;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
*
* The grid converter converts levels (and their outlines)
* into grids for use with our pathfinding algorithm.
*
* The conversion method is basic and naive - it just assumes anywhere that contains a store
* is an obstacle.
*
* Grids are serialisable, so generated grids are persisted to disk and loaded again
* instead of being regenerated.
*
*/
public class GridConverter
{
    /**
     * Store a serialisable grid to disk, accessible on next launch
     *
     * @param context A context in order to access the device's storage
     * @param grid The grid to save
     * @param filename The filename to store the grid at
     */
    public static void persistGridToDisk(Context context, Grid grid, String filename)
    throws IOException
    {
        // filename is a full path. The context argument is not used here.
        FileOutputStream output = new FileOutputStream(new File(filename));
        try
        {
            ObjectOutputStream oos = new ObjectOutputStream(output);
            oos.writeObject(grid);
            oos.close();
        }
        finally
        {
            output.close();
        }
    }

    /**
     * Load a saved grid
     *
     * @return The grid if loaded successfully
     */
    public static Grid loadGridWithFilename(Context context, String filename) throws IOException
    {
        FileInputStream inputStream = new FileInputStream(new File(filename));
        ObjectInputStream ois = new ObjectInputStream(inputStream);
        Grid g = null;
        
        try
        {
            g = (Grid) ois.readObject();
        }
        catch (ClassNotFoundException e)
        {
            // Failed to load grid; as an IOException it makes the caller build the grid anew
            e.printStackTrace();
            throw new IOException(e);
        }
        finally
        {
            ois.close();
        }
        return g;
    }

    /**
     * Determine the filename of the saved grid
     */
    private static String filenameForLevelName(Context context, String levelName)
    {
        // Files go in the app's private files directory. For example, a level named "L1" maps to
        // <filesDir>/L1_map.data.
        return context.getFilesDir() + "/" + levelName + "_map.data";
    }

    /**
     * Convert the provided level into a grid for use with the pathfinding algorithm.
     *
     * The outline should fit exactly around the level's perimeter, so points not inside
     * the outline are not part of the grid.
     */
    public static Grid convertLevelToNavigationGrid(Context context,
                                                    Level level,
                                                    Outline outline,
                                                    boolean regenerate)
    {
        Grid grid;
        
        // With no context the cache is neither read nor written. With regenerate set, the cached
        // file is ignored but is still overwritten below.
        if (context != null && !regenerate)
        {
            try
            {
                // Load the previously generated grid if it exists
                String filename = filenameForLevelName(context, level.levelName);
                grid = loadGridWithFilename(context, filename);
                
                Logger.d("Found grid");
                return grid;
            }
            catch (IOException e)
            {
                // A missing or unreadable file only triggers regeneration; it is not treated as an
                // error.
                Logger.d("Persisted grid not found for " + level.levelName + ". Creating manually");
            }
        }
        
        // Find min/max x/y values as boundaries for the grid (min/max x/y will be grid offset)
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        // Find the grid boundaries
        for (Shop s : level.shops)
        {
            RectF f = s.drawPath.frame;
            RectF b = s.drawPath.bounds;

            // Casting to int truncates, so a fractional frame edge can leave a thin strip of shop
            // outside the grid.
            if (f.left < minX)
                minX = (int) f.left;

            if (f.top < minY)
                minY = (int) f.top;

            // The right edge is frame.left plus bounds.width. For example, left 10 and width 100
            // give maxX 110.
            if (f.left + b.width() > maxX)
                maxX = (int) (f.left + b.width());

            if (f.top + b.height() > maxY)
                maxY = (int) (f.top + b.height());
        }

        // Create the grid with the proper offsets
        int width = maxX - minX;
        int height = maxY - minY;
        
        grid = new Grid(width, height);

        // Naive conversion of grid, any points inside a shop are "obstacles"
        for (int i = 0; i < width; i++)
        {
            for (int j = 0; j < height; j++)
            {
                Point point = new Point(i, j);
                
                // Grid cell (i, j) stands for the absolute position (i + minX, j + minY). The
                // offset set below records this mapping.
                Point offsetPoint = new Point(point.x + minX, point.y + minY);
                
                Point outlinePoint = null;
                if (outline != null)
                {
                    // Convert to the outline's local coordinates, because pointInside is tested
                    // relative to the outline's frame.
                    outlinePoint = new Point((int) (offsetPoint.x - outline.frame.left),
                                         (int) (offsetPoint.y - outline.frame.top));
                }
                
                // Cells outside the outline become obstacles. With a null outline, only shop cells
                // are obstacles.
                if (outline != null && !outline.pointInside(outlinePoint))
                {
                    grid.setObstacle(point, true);
                }
                else if (getShopForPoint(level.shops, offsetPoint) != null)
                {
                    grid.setObstacle(point, true);
                }
            }
        }
        
        // Set the grid offset
        grid.setOffset(new Point(minX, minY));
        
        // Save grid to disk
        if (context != null)
        {
            try
            {
                persistGridToDisk(context, grid, filenameForLevelName(context, level.levelName));
            }
            catch (IOException e)
            {
                // A failed save is only logged; the grid is still returned.
                Logger.e("Could not persist level");
                e.printStackTrace();
            }
        }
        
        return grid;
    }

    /**
     * Get the shop belonging to the specified point
     */
    @Nullable
    public static Shop getShopForPoint(List<Shop> shops, Point point)
    {
        for (Shop shop : shops)
        {
            // Each shop tests points in its own local coordinates, measured from its drawPath
            // frame.
            Point shopPoint = new Point((int) (point.x - shop.drawPath.frame.left),
                                        (int) (point.y - shop.drawPath.frame.top));
            if (shop.pointInside(shopPoint))
            {
                // The first matching shop in list order wins when shops overlap.
                return shop;
            }
        }
        
        return null;
    }
}
