/*
 * Turns two angle fractions and a radius into a point on a sphere around a center.
 */
package me.synedex.customitems.area;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import org.bukkit.Location;

public class AreaUtil {

    /**
     * Angles are fractions of a full turn. angle1 = 0.25 with angle2 = 0.25 gives the offset (0,
     * 0, radius).
     */
    public static Location getSpherePoint(Location startLocation, double angle1, double angle2, int radius) {
        return startLocation.clone().add(radius*cos(angle1*2*PI)*sin(angle2*2*PI), radius*cos(angle2*2*PI), radius*sin(angle1*2*PI)*sin(angle2*2*PI));
    }
}
