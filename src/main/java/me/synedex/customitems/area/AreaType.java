/*
 * Lists the available area shapes and links each one to a menu icon, a default instance and a JSON
 * decoder. getDefault and getAreaEffect both map a type to its concrete AreaEffect class.
 * getDefault uses fixed sizes, while getAreaEffect reads the sizes from a saved map. A new type
 * therefore needs a case in both switches and an entry in the icon map.
 */
package me.synedex.customitems.area;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.inventories.InventoryUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum AreaType {
    CIRCLE,
    LINE,
    RANDOM,
    SPHERE,
    SPIRAL,
    KNOT;

    public static final HashMap<AreaType, ItemStack> areaItemStacks = new HashMap<>();
    public static final List<AreaType> parametricAreas = new ArrayList<>();

    static {
        areaItemStacks.put(CIRCLE, InventoryUtil.createItemStack(Material.SLIME_BALL, "§2§lCircle"));
        areaItemStacks.put(LINE, InventoryUtil.createItemStack(Material.ARROW, "§lLine"));
        areaItemStacks.put(RANDOM, InventoryUtil.createItemStack(Material.REDSTONE, "§lRandom"));
        areaItemStacks.put(SPHERE, InventoryUtil.createItemStack(Material.SNOWBALL, "§lSphere"));
        areaItemStacks.put(SPIRAL, InventoryUtil.createItemStack(Material.STRING, "§lSpiral"));
        areaItemStacks.put(KNOT, InventoryUtil.createItemStack(Material.FLINT, "§lKnot"));
        // Loops over the icon map's keys, so a type without an icon is never checked. The order of
        // parametricAreas follows HashMap iteration, not declaration order.
        for(AreaType areaType : areaItemStacks.keySet()) {
            if(getDefault(areaType) instanceof Parametric) {
                parametricAreas.add(areaType);
            }
        }
    }

    public static List<AreaType> getValues() {
        return Arrays.asList(AreaType.values());
    }

    /**
     * Returns null only for a type that has no case in the switch.
     */
    public static AreaEffect getDefault(AreaType areaType) {
        switch (areaType) {
            case CIRCLE:
                return new CircleArea(5);
            case LINE:
                return new LineArea(1);
            case RANDOM:
                return new RandomArea(5, 1);
            case SPHERE:
                return new SphereArea(5);
            case SPIRAL:
                return new SpiralArea(5, 10);
            case KNOT:
                return new KnotArea(5);
        }
        return null;
    }

    public static AreaEffect getAreaEffect(HashMap<String, Object> area) {
        // Uses the map's first key as the type name. The saved form has exactly one key, as
        // written by AreaEffect.toJson. An unknown name makes valueOf throw.
        AreaType areaType = AreaType.valueOf((String) area.keySet().stream().toArray()[0]);
        HashMap<String, Object> areaInfo = (HashMap<String, Object>) area.get(areaType.toString());

        switch (areaType) {
            case CIRCLE:
                // JSON numbers arrive as Long. A missing key throws NullPointerException on
                // unboxing. toIntExact throws ArithmeticException for values outside int range,
                // such as 4294967295.
                int radius = Math.toIntExact((Long) areaInfo.get("radius"));
                return new CircleArea(radius);
            case LINE:
                int length = Math.toIntExact((Long) areaInfo.get("length"));
                return new LineArea(length);
            case RANDOM:
                int randomRadius = Math.toIntExact((Long) areaInfo.get("radius"));
                int randomCount = Math.toIntExact((Long) areaInfo.get("count"));
                return new RandomArea(randomRadius, randomCount);
            case SPHERE:
                int sphereRadius = Math.toIntExact((Long) areaInfo.get("radius"));
                return new SphereArea(sphereRadius);
            case SPIRAL:
                int spiralRadius = Math.toIntExact((Long) areaInfo.get("radius"));
                int spiralHeight = Math.toIntExact((Long) areaInfo.get("height"));
                return new SpiralArea(spiralRadius, spiralHeight);
            case KNOT:
                int knotRadius = Math.toIntExact((Long) areaInfo.get("radius"));
                return new KnotArea(knotRadius);
        }
        return null;
    }
}
