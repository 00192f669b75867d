/*
 * Holds a Sound picked from a paged list of every Sound constant, shown on a jukebox button
 * labelled with the sound's name.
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
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SoundParameter extends StepParameter<Sound> {
    public SoundParameter(ItemStack itemStack, String valueName, Sound startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        // Every Sound constant is listed in declaration order, so long lists are split across
        // pages by PagedInventory.
        return new PagedInventory<Sound>(customItem, owner, lastInventory, this, Arrays.asList(Sound.values()));
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // A constant named like ENTITY_CAT_AMBIENT becomes Entity cat ambient: underscores turn
        // into spaces and only the first letter stays upper-case.
        String name = StringUtils.capitalize(value.name().replaceAll("_", " ").toLowerCase());
        // Always uses a jukebox, ignoring the constructor's button material.
        return InventoryUtil.createItemStack(Material.JUKEBOX, String.format("§l%s", name));
    }
}
