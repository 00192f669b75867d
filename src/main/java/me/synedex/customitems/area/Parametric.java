/*
 * Lets a shape return a single point along its path for a fraction t.
 */
package me.synedex.customitems.area;

import org.bukkit.Location;

public interface Parametric {

    public Location getLocationAt(Location location, double t);

}
