/*
 * Places points on a flat horizontal circle of the stored radius around a location, either at
 * fixed samples or at any fraction t of a turn.
 */
package me.synedex.customitems.area;

import static java.lang.Math.PI;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class CircleArea extends AreaEffect implements Parametric{

    public CircleArea(int radius) {
        super(AreaType.CIRCLE);
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.LADDER, "Radius"), "radius", radius));
    }

    @Override
    public List<Location> getPoints(Location location) {
        List<Location> toReturn = new ArrayList<>();
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);

        // Always produces 50 points whatever the radius. i runs from 1 to 50, so the angles go
        // from 2π/50 up to 2π, and the last point falls where angle 0 would.
        for(float i = 1; i <= 50.0f; i++) {
            double angle = 2 * PI * (i/50.0f);
            toReturn.add(location.clone().add(
                    Math.cos(angle) * radiusParameter.getValue(),
                    0,
                    Math.sin(angle) * radiusParameter.getValue()
            ));
        }

        return toReturn;
    }

    @Override
    public Location getLocationAt(Location location, double t) {
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);

        // t is a fraction of a turn, so t = 0.25 with radius 5 gives roughly the offset (0, 0, 5).
        return location.clone().add(
                radiusParameter.getValue() * Math.cos(2 * PI * t),
                0,
                radiusParameter.getValue() * Math.sin(2 * PI * t)
        );
    }
}
