package au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding;

import au.com.velrolix.android.ampshoppingcentre.mapping.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* This class is a grid used in our pathfinding algorithm. It stores the grid cell information,
* whether each cell is an obstacle, the width and height of the grid, as well as the offset of the
* grid to it's bounding rectangle.
*
* This class is Serializable so it can be saved and loaded from disk when needed.
*
*/
public class Grid implements Serializable
{
    private int width;
    private int height;
    /**
     * Indexed [x][y], so x must be in 0..width-1 and y in 0..height-1. isObstacle and setObstacle
     * do no bounds check.
     */
    boolean[][] obstacles;
    private Point offset;
    
    public Grid(int width, int height)
    {
        this.width = width;
        this.height = height;
        
        obstacles = new boolean[width][height];
        for (int i = 0; i < width; i++)
        {
            for (int j = 0; j < height; j++)
            {
                obstacles[i][j] = false;
            }
        }
    }
    
    public List<Point> getNeighboursOfPoint(Point p)
    {
        ArrayList<Point> neighbours = new ArrayList<Point>();
        
        // Check for neighbours every PI/4 radians (45 degress)
        for (double radians = 0; radians < 2 * Math.PI; radians += Math.PI / 4)
        {
            // Rounding cos and sin at the eight angles gives offsets of -1, 0 or 1. For example,
            // PI/4 gives (1, 1), so diagonal cells are included.
            int xPos = p.x + (int) Math.round(Math.cos(radians));
            int yPos = p.y + (int) Math.round(Math.sin(radians));
            
            // check for obstacles
            if (xPos >= 0 && yPos >= 0 && xPos < width && yPos < height
                && obstacles[xPos][yPos] == false)
            {
                // Cells off the grid or marked as obstacles are skipped, so an edge cell gets
                // fewer than eight neighbours.
                neighbours.add(new Point(xPos, yPos));
            }
        }
        
        return neighbours;
    }
    
    public void setObstacle(Point point, boolean obstacle)
    {
        obstacles[point.x][point.y] = obstacle;
    }
    
    public boolean isObstacle(Point point)
    {
        return obstacles[point.x][point.y];
    }
    
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }
    
    public Point getOffset()
    {
        return offset;
    }
    
    public void setOffset(Point offset)
    {
        this.offset = offset;
    }
}
