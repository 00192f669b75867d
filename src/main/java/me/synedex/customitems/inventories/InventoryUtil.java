/*
 * Helpers for building the labelled item stacks that the menus use as buttons and icons.
 */
package me.synedex.customitems.inventories;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class InventoryUtil {


    /**
     * Creates a single-item stack whose display name is set by editing the meta and writing it
     * back.
     */
    public static ItemStack createItemStack(Material material, String displayName) {
        ItemStack toReturn = new ItemStack(material);
        ItemMeta toReturnMeta = toReturn.getItemMeta();
        toReturnMeta.setDisplayName(displayName);
        toReturn.setItemMeta(toReturnMeta);

        return toReturn;
    }

    public static ItemStack getPotion(PotionType potionType, String displayName) {
        ItemStack toReturn = new ItemStack(Material.POTION);
        // The cast holds because a POTION stack carries potion meta. The base potion is the given
        // type, not extended and not upgraded.
        PotionMeta potionMeta = (PotionMeta) toReturn.getItemMeta();
        potionMeta.setDisplayName(displayName);
        potionMeta.setBasePotionData(new PotionData(potionType));
        toReturn.setItemMeta(potionMeta);
        return toReturn;
    }

    /**
     * Places decrease and increase buttons at the two ends of a 9-slot row, leaving slots 1–7 for
     * the caller.
     */
    public static void setSliderInt(Inventory inventory) {
        ItemStack decreaseItem = createItemStack(Material.RED_CONCRETE, "§4§lDecrease");
        inventory.setItem(0, decreaseItem);
        ItemStack increaseItem = createItemStack(Material.GREEN_CONCRETE, "§2§lIncrease");
        inventory.setItem(8, increaseItem);

    }
}
