/*
 * Wraps an AreaEffect value as a step parameter: getInventory opens an AreaEffectInventory that
 * receives this parameter, and getUpdatedItemStack swaps the button for the icon registered for
 * the effect's current area type.
 */
package me.synedex.customitems.steps.parameters;

import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.presets.AreaEffectInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AreaEffectParameter extends StepParameter<AreaEffect> {
    public AreaEffectParameter(ItemStack itemStack, String valueName, AreaEffect startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        return new AreaEffectInventory(customItem, owner, lastInventory, this);
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // The icon depends only on the area type, so changing any other setting of the effect
        // leaves the button looking the same.
        return AreaType.areaItemStacks.get(value.getAreaType());
    }
}
