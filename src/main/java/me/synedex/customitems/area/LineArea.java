/*
 * Places points on a straight line that runs from a location along its facing direction, with the
 * stored length in blocks.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class LineArea extends AreaEffect implements Parametric{

    public LineArea(int length) {
        super(AreaType.LINE);
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.ARROW, "Length"), "length", length));
    }

    @Override
    public List<Location> getPoints(Location location) {
        IntegerParameter lengthParameter = (IntegerParameter) areaParameters.get(0);

        List<Location> toReturn = new ArrayList<>();

        // Adds one point per whole step from 1 up to the length. Length 3 gives points 1, 2 and 3
        // blocks ahead, and the start itself is left out. A length of 0 or less gives no points.
        for(float i = 1; i <= lengthParameter.getValue(); i++) {
            toReturn.add(location.clone().add(location.getDirection().multiply(i)));
        }

        return toReturn;
    }

    @Override
    public Location getLocationAt(Location location, double t) {
        IntegerParameter lengthParameter = (IntegerParameter) areaParameters.get(0);
        // t = 0.5 with length 4 gives the point 2 blocks ahead along the direction.
        return location.clone().add(location.clone().getDirection().multiply(lengthParameter.getValue() * t));
    }
}
