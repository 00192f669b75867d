/*
 * Traces a trefoil knot curve, scaled by the stored radius, around a location. getPoints samples
 * getLocationAt along t.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class KnotArea extends AreaEffect implements Parametric {

    public KnotArea(int radius) {
        super(AreaType.KNOT);
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "§l" + "Radius"), "radius", radius));
    }

    @Override
    public List<Location> getPoints(Location location) {
        List<Location> locations = new ArrayList<>();
        // t starts at 0 and grows by 0.01, giving about 100 points. Because 0.01 is added
        // repeatedly, rounding decides whether t ever equals exactly 1.
        for(double t = 0; t <= 1; t+= 0.01) {
            locations.add(getLocationAt(location, t));
        }
        return locations;
    }

    @Override
    public Location getLocationAt(Location location, double t) {
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);

        // At t = 0 the offset is (0, −radius, 0), because every sine is 0 and cos 0 − 2·cos 0 =
        // −1.
        return location.clone().add(
                radiusParameter.getValue() * (Math.sin(t * 2 * Math.PI) + 2 * Math.sin(2 * 2 * Math.PI * t)),
                radiusParameter.getValue() * (Math.cos(2 * Math.PI * t) - 2 * Math.cos(2 * 2 * Math.PI * t)),
                radiusParameter.getValue() * -(Math.sin(2 * 3 * Math.PI * t)));
    }
}
