/*
 * Holds an EntityType picked from a paged list of every entity type, and rebuilds the button label
 * from the current value each time getUpdatedItemStack is called.
 */
package me.synedex.customitems.steps.parameters;

import java.util.Arrays;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.presets.PagedInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EntityParameter extends StepParameter<EntityType> {
    public EntityParameter(ItemStack itemStack, String valueName, EntityType startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        // Passes all EntityType constants in declaration order, so the picker offers every
        // constant without filtering.
        return new PagedInventory<EntityType>(customItem, owner, lastInventory, this, Arrays.asList(EntityType.values()));
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // Underscores become spaces, everything is lower-cased and only the first character is
        // capitalized, so a text of ARMOR_STAND becomes Armor stand.
        String name = StringUtils.capitalize(value.toString().replaceAll("_", " ").toLowerCase());
        // Keeps the material of the original button and bolds the label with the §l formatting
        // code.
        return InventoryUtil.createItemStack(itemStack.getType(), String.format("§l%s", name));
    }
}
