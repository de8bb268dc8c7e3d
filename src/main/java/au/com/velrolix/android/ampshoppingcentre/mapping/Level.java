/*
 * Drawable content of one floor: shops, amenity and navigation icons, labels, floor and misc
 * outlines, plus the name that keys its route.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import java.util.ArrayList;

public class Level {

    public String levelName;

    public ArrayList<Shop> shops;
    public ArrayList<Amenity> amenities;
    public ArrayList<LevelNavigation> levelNavigation;
    public ArrayList<Label> labels;
    public ArrayList<Outline> floors = new ArrayList<>();
    public ArrayList<Outline> miscs;

}
