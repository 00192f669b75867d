/*
 * Describes a vertical cylinder around a centre location, using a radius and a height kept as
 * editable integer parameters. getPoints samples the whole surface at once, while getLocationAt
 * returns one point along a helix for a progress fraction. Both methods read the parameters by
 * list position, so the order in which the constructor adds them is the order they rely on.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Location;
import org.bukkit.Material;

public class SpiralArea extends AreaEffect implements Parametric {

    public SpiralArea(int radius, int height) {
        super(AreaType.SPIRAL);

        // Index 0 of areaParameters is the radius and index 1 is the height; getPoints and
        // getLocationAt cast and read them by these positions.
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "§lRadius"), "radius", radius));
        areaParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.ARROW ,"§lHeight"),"height",height));
    }

    @Override
    public List<Location> getPoints(Location location) {
        List<Location> locations = new ArrayList<>();

        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);
        IntegerParameter heightParameter = (IntegerParameter) areaParameters.get(1);

        // Takes 20 evenly spaced angles around the circle and, for each, a column of heights
        // stepping by height/20 from 0 to just under height. For example, height 10 gives steps of
        // 0.5, so 20 points per column and 400 in all. A height of 0 or less yields an empty list.
        for (double i = 0; i < 20; i++) {
            for (double j = 0; j < heightParameter.getValue(); j += (heightParameter.getValue() / 20.0)) {
                locations.add(location.clone().add(radiusParameter.getValue() * Math.cos(2 * Math.PI * i / 20.0), j, radiusParameter.getValue() * Math.sin(2 * Math.PI * i / 20.0)));
            }
        }
        return locations;
    }

    @Override
    public Location getLocationAt(Location location, double fraction) {
        IntegerParameter radiusParameter = (IntegerParameter) areaParameters.get(0);
        IntegerParameter heightParameter = (IntegerParameter) areaParameters.get(1);
        // The angle grows by one full turn per unit of height, so the helix makes `height` turns
        // while rising `height` blocks. For example, height 3 and fraction 0.5 give angle 3π and y
        // 1.5, which is the point (-radius, 1.5, 0) from the centre.
        double angle = (heightParameter.getValue() * 2 * Math.PI * fraction);


     return location.clone().add(radiusParameter.getValue() * Math.cos(angle), heightParameter.getValue() * fraction, radiusParameter.getValue() * Math.sin(angle));
    }
}
