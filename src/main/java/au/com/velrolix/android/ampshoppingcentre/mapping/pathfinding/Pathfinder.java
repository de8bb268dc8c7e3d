package au.com.velrolix.android.ampshoppingcentre.mapping.pathfinding;

import android.os.Build;

import au.com.velrolix.android.ampshoppingcentre.mapping.Point;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

/**
* This class uses an implementation of the A* algorithm to find the shortest path between two points
* in the provided grid.
*
* This does include diagonal movement (and the score reflects that)
*
*/
public class Pathfinder
{
    private Grid mGrid;
    
    /**
     * Create a new pathfinder with the specified grid
     */
    public Pathfinder(Grid grid)
    {
        mGrid = grid;
    }
    
    /**
     * Given an offset grid (absolute position) navigate between the two specified points.
     *
     * @return A list of points, the first history containing the end point and the last history containing the start point
     */
    public List<Point> navigateBetweenOffsetPoints(Point start, Point end)
    {
        Point offset = mGrid.getOffset();
        
        // Shift absolute points into grid cells, e.g. absolute (120, 40) with offset (100, 30)
        // becomes cell (20, 10).
        Point startPoint = new Point(start.x - offset.x, start.y - offset.y);
        Point endPoint = new Point(end.x - offset.x, end.y - offset.y);
        
        List<Point> results = navigateBetween(startPoint, endPoint);
        
        Logger.d("Converting to offseted points");
        
        List<Point> newResults = new ArrayList<Point>();
        // When no path exists, this returns an empty list, not null.
        if (results != null)
        {
            for (Point p : results)
            {
                newResults.add(new Point(p.x + offset.x, p.y + offset.y));
            }
        }

        return newResults;
    }
    
    /**
     * Given a non-offset (grid-based absolute position) find the shortest path between
     * the two points.
     * @return A list of points, the first history containing the end point and the last history containing the start point
     */
    public List<Point> navigateBetween(Point start, Point end)
    {
        // Points outside the grid throw ArrayIndexOutOfBoundsException here, because isObstacle
        // indexes the array directly.
        if (mGrid.isObstacle(start) || mGrid.isObstacle(end))
        {
            // If a point is on an obstacle, we cannot find a path
            return null;
        }
        
        // Basic A* algorithm implementation, uses a priority queue to find the next best location
        PriorityQueue<PriorityPoint> queue = new PriorityQueue<PriorityPoint>();
        // Point is used as a HashMap key, so these lookups depend on Point's equals and hashCode.
        HashMap<Point, Point> cameFrom = new HashMap<Point, Point>();
        HashMap<Point, Integer> costSoFar = new HashMap<Point, Integer>();
        
        // Start searching from the start point
        PriorityPoint startPriorityPoint = new PriorityPoint(start, 0);
        queue.add(startPriorityPoint);
        // Mapping start to itself gives retraceCameFrom the point where it stops.
        cameFrom.put(start, start);
        costSoFar.put(start, 0);
        
        boolean found = false;
        Point lastPoint = null;
        while (!queue.isEmpty())
        {
            // Continue searching the queue until we find the end
            Point current = queue.poll().point;
            
            if (current.equals(end))
            {
                // We found it! Stop the algorithm
                found = true;
                lastPoint = current;
                break;
            }
            
            for (Point next : mGrid.getNeighboursOfPoint(current))
            {
                // Check all possible next neighbours
                int newCost = costSoFar.get(current) + 1;
                if (costSoFar.get(next) != null && newCost >= costSoFar.get(next))
                {
                    continue;
                }
                
                costSoFar.put(next, newCost);
                int priority = newCost + heuristic(next, end);
                PriorityPoint searchPoint = new PriorityPoint(next, priority);
                
                // PriorityPoint equality compares only the point, so this finds the older entry
                // whatever its priority. contains and remove scan the whole queue.
                if (queue.contains(searchPoint))
                {
                    // Remove the point as it will have a better priority than the original instance
                    queue.remove(searchPoint);
                }
                
                // Add to the priority queue for searching
                queue.add(searchPoint);
                
                // Keep track of the top-priority location for retracing the path in the end
                cameFrom.put(next, current);
            }
        }
        
        if (found)
        {
            // The quickest path is available in the history after traversal, retrace the history to find the path
            return retraceCameFrom(cameFrom, start, lastPoint);
        }
        
        return null;
    }
    
    /**
     * Diagonal distance estimate: a diagonal step costs the same as a cardinal one, so the
     * estimate is dx + dy minus the steps that can be taken diagonally.
     */
    private int heuristic(Point nextPoint, Point endPoint)
    {
        int x1 = nextPoint.x;
        int x2 = endPoint.x;
        int y1 = nextPoint.y;
        int y2 = endPoint.y;
        
        int dx = Math.abs(x1 - x2);
        int dy = Math.abs(y1 - y2);
        
        // Cost of a single step
        int D = 1;
        
        // This equals the larger of dx and dy. For example, dx 3 and dy 5 give 8 - 3 = 5, the
        // number of one-cost steps when diagonals are allowed.
        return (dx + dy) * D + Helper.min(dx, dy) * -1;
    }

    /**
     * Retraces the last 'path' of the algorithm to reconstruct the list of points visited by the pathfinder
     */
    private List<Point> retraceCameFrom(HashMap<Point, Point> cameFrom,
                                        Point startPoint,
                                        Point endPoint)
    {
        ArrayList<Point> path = new ArrayList<Point>();
        
        Point current = endPoint;
        // Relies on every point on the path having an entry in cameFrom back to start. If start
        // equals end, the result is just [start].
        while (!current.equals(startPoint))
        {
            // Work backwards from the end point to place a new edge in the graph from the history hashmap
            path.add(current);
            current = cameFrom.get(current);
        }
        
        path.add(startPoint);
        
        return path;
    }
    
    /**
     * This class represents a priority point queue item
     */
    private class PriorityPoint implements Comparable<Pathfinder.PriorityPoint>
    {
        public Point point;
        public int priority;
        
        /**
         * Construct a new priority point
         *
         * @param point The point
         * @param priority Weight to increase sorting order by
         */
        public PriorityPoint(Point point, int priority)
        {
            this.point = point;
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityPoint other)
        {
            // We use compare on API 19+, otherwise we do manual int comparisons
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                // Integer.compare exists only from API 19, hence the manual comparison below for
                // older devices.
                return Integer.compare(priority, other.priority);
            }
            else
            {
                return (priority < other.priority ? -1 : (priority == other.priority ? 0 : 1));
            }
        }
        
        @Override
        public boolean equals(Object o)
        {
            // Non-PriorityPoint objects fall back to identity equality.
            boolean result = super.equals(o);

            if (o instanceof PriorityPoint)
            {
                PriorityPoint other = (PriorityPoint) o;
                
                result = this.point.equals(other.point);
            }
            
            return result;
        }
    }
}
