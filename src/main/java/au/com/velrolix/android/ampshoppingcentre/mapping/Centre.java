/*
 * Holds a centre's levels, outlines and road drawing data, and finds a shop by its location id
 * across all levels.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import java.util.ArrayList;
import java.util.Iterator;

public class Centre {
	
	public ArrayList<Level> levels = new ArrayList<Level>();
	public ArrayList<Outline> outlines = new ArrayList<Outline>();
	public ArrayList<DrawPath> roadShapes = new ArrayList<DrawPath>();
	public ArrayList<DrawPath> roadLabels = new ArrayList<DrawPath>();

	public Shop getShopWithLocation(String shopName) {

		// combined locations such as "12/13": try without the slash, then the first part
		if (shopName.contains("/")) {

			Shop first = getShopWithLocation(shopName.replace("/", ""));

			if (first != null) {
				return first;
			} else {
				// For "12/13", if "1213" finds nothing this tries "12". If both fail, the loop
				// below compares the full "12/13".
				String[] names = shopName.split("/");
				first = getShopWithLocation(names[0]);
				if (first != null)
					return first;
			}
		}

		for (Level lev : this.levels) {

			for (Shop shop : lev.shops) {
				// Ignores case, and the first match in level order wins.
				if (shop.id.equalsIgnoreCase(shopName)) {
					return shop;
				}
			}
		}

		return null;
	}

}
