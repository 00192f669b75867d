/*
 * Holds an AreaEffect like AreaEffectParameter but edits it through a ParametricAreaInventory; the
 * button is the icon registered in AreaType.areaItemStacks for the effect's area type.
 */
package me.synedex.customitems.steps.parameters;

import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.presets.ParametricAreaInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ParametricAreaParameter extends StepParameter<AreaEffect> {
	public ParametricAreaParameter(ItemStack itemStack, String valueName, AreaEffect startValue) {
		super(itemStack, valueName, startValue);
	}
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
		return new ParametricAreaInventory(customItem, owner, lastInventory, this);
	}
	
	@Override
	public ItemStack getUpdatedItemStack() {
		// Only the area type picks the icon, so editing other settings of the effect does not
		// change the button.
		return AreaType.areaItemStacks.get(value.getAreaType());
	}
}
