/*
 * Builds a grid of points on a sphere's surface around a location. The angle spacing gets smaller
 * as the radius grows.
 */
package me.synedex.customitems.area;

import static java.lang.Math.PI;
import static java.lang.Math.pow;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class SphereArea extends AreaEffect{

    public SphereArea(int radius) {
        super(AreaType.SPHERE);
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SNOWBALL, "§l" + "Radius"), "radius", radius));
    }

    @Override
    public List<Location> getPoints(Location location) {
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);
        List<Location> locations = new ArrayList<>();
        // For radius 5, 7.5^0.9 ≈ 6.13, so the step is about 1.02 radians. That gives 7 values of
        // i and 13 of j, or 91 points. Radius 0 makes the step infinite and leaves a single point.
        double particleDensity = (2*PI / pow(((radiusParameter.getValue())*1.5), 0.9));
        // getSpherePoint reads its angles as fractions of a turn, so i and j, which run up to 2π,
        // are divided by 2π.
        for(double i = 0; i < 2*PI; i+=particleDensity) {
            for(double j = 0; j < 2*PI; j+=particleDensity/2) {
                locations.add(AreaUtil.getSpherePoint(location, i / (2*PI), j / (2*PI), radiusParameter.getValue()));
            }
        }
        return locations;
    }
}
