/*
 * Nine-slot editor for a parametric-area parameter. Slots from 0 up hold the sub-parameters of the
 * chosen area, and slot 8 holds the parameter itself marked "(Click to edit)". Clicking slot 8
 * opens SelectParametricAreaInventory to pick another area type. Clicking a sub-parameter opens
 * the inventory that sub-parameter supplies, with this view as the one to return to.
 */
package me.synedex.customitems.inventories.presets;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.ParametricAreaParameter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ParametricAreaInventory extends CustomInventory {

	ParametricAreaParameter parametricAreaParameter;

	public ParametricAreaInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, ParametricAreaParameter parametricAreaParameter) {
		super(customItem, Bukkit.createInventory(owner, 9, customItem.getName()), owner, lastInventory);
		this.parametricAreaParameter = parametricAreaParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		if (clickedItem == null) return;
		
		if (slot == 8) {
			open(new SelectParametricAreaInventory(customItem, owner, this, parametricAreaParameter));
			return;
		}

		// The slot doubles as the list index, matching the order used by updateInventoryView.
		open(parametricAreaParameter.getValue().getAreaParameters().get(slot).getInventory(customItem, owner, this));

	}

	@Override
	public void updateInventoryView() {
		// Clearing removes stale icons when the new area has fewer sub-parameters than the
		// previous one.
		inventory.clear();

		parametricAreaParameter.getValue().getAreaParameters().forEach(areaParameter -> {
			inventory.setItem(parametricAreaParameter.getValue().getAreaParameters().indexOf(areaParameter), areaParameter.getUpdatedItemStack());
		});

		// The clone takes the edit suffix, so the stack from getUpdatedItemStack keeps its own
		// name.
		ItemStack changeAreaItem = parametricAreaParameter.getUpdatedItemStack().clone();

		ItemMeta changeAreaMeta = changeAreaItem.getItemMeta();
		changeAreaMeta.setDisplayName(String.format("%s §r§e(Click to edit)", changeAreaMeta.getDisplayName()));
		changeAreaItem.setItemMeta(changeAreaMeta);

		inventory.setItem(8, changeAreaItem);

	}

}
