/*
 * Holds a Particle picked from a paged list of every Particle constant, shown on a gunpowder
 * button labelled with the particle's name.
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
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ParticleParameter extends StepParameter<Particle> {
    public ParticleParameter(ItemStack itemStack, String valueName, Particle startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        // Lists every Particle constant in declaration order, unfiltered.
        return new PagedInventory<Particle>(customItem, owner, lastInventory, this, Arrays.asList(Particle.values()));
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // Uses name(), so FLAME gives Flame and DRIP_WATER gives Drip water, since only the first
        // letter is capitalized after lower-casing.
        String name = StringUtils.capitalize(value.name().replaceAll("_", " ").toLowerCase());
        // Always uses gunpowder, whatever material the button passed to the constructor had.
        return InventoryUtil.createItemStack(Material.GUNPOWDER, String.format("§l%s", name));
    }
}
