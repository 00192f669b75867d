/*
 * A step parameter that holds free text, is edited through a StringInventory and is shown as a
 * name tag.
 */
package me.synedex.customitems.steps.presets;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.presets.StringInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StringParameter extends StepParameter<String> {

    public StringParameter(ItemStack itemStack, String valueName, String startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        return new StringInventory(customItem,owner ,lastInventory, this);
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // The item is rebuilt on every call, so its bold label, "Current: " followed by the value,
        // shows the value at that moment. A null value is formatted as the text null.
        return InventoryUtil.createItemStack(Material.NAME_TAG,String.format("§lCurrent: %s",getValue()));
    }
}
