/*
 * Scatters a set number of points on the surface of a sphere around a location, choosing new ones
 * on every call.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class RandomArea extends AreaEffect{

    public RandomArea(int radius, int count) {
        super(AreaType.RANDOM);
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "§l" + "Radius"), "radius", radius));
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SNOWBALL, "§l" + "Count"), "count", count));
    }

    @Override
    public List<Location> getPoints(Location location) {
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);
        IntegerParameter countParameter = (IntegerParameter) areaParameters.get(1);
        List<Location> locations = new ArrayList<>();
        // A new Random is made per call, so repeated calls give different points. Every point lies
        // exactly at the radius, on the surface and not inside. Because both angles are chosen
        // uniformly, points gather near the poles.
        Random random = new Random();
        for(int i = 0; i < countParameter.getValue(); i++) {
            locations.add(AreaUtil.getSpherePoint(location, random.nextDouble(), random.nextDouble(), radiusParameter.getValue()));
        }
        return locations;
    }
}
