/*
 * Holds a potion effect type picked from a paged list of every registered PotionEffectType, shown
 * on a potion button labelled with the effect's name.
 */
package me.synedex.customitems.steps.parameters;

import java.util.Arrays;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.presets.PagedInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class PotionEffectParameter extends StepParameter<PotionEffectType> {
    public PotionEffectParameter(ItemStack itemStack, String valueName, PotionEffectType startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        // values() returns the registered types as an array, which Arrays.asList wraps as the list
        // the pages are built from.
        return new PagedInventory<PotionEffectType>(customItem, owner, lastInventory, this, Arrays.asList(PotionEffectType.values()));
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // Reads getName(), so NIGHT_VISION becomes Night vision after underscores are replaced,
        // the text lower-cased and its first letter capitalized.
        String name = StringUtils.capitalize(value.getName().replaceAll("_", " ").toLowerCase());
        // Always shows a potion icon, regardless of the constructor's button material.
        return InventoryUtil.createItemStack(Material.POTION, String.format("§l%s", name));
    }
}
