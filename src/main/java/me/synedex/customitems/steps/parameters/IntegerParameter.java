/*
 * Holds an integer step setting that is edited through an IntegerInventory, with a button showing
 * the setting's name and current number.
 */
package me.synedex.customitems.steps.parameters;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.presets.IntegerInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class IntegerParameter extends StepParameter<Integer> {
    String valueName;

    /**
     * Takes a primitive int, which is boxed into the Integer value the superclass stores.
     */
    public IntegerParameter(ItemStack itemStack, String valueName, int startValue) {
        super(itemStack, valueName, startValue);
        this.valueName = valueName;
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        return new IntegerInventory(customItem, owner, lastInventory, this);
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // Builds a bold label from the capitalized name and the value, so name radius with value 5
        // gives §lRadius: 5 on the original button's material.
        return InventoryUtil.createItemStack(itemStack.getType(), String.format("§l%s: %s", StringUtils.capitalize(getValueName()), getValue()));
    }
}
