/*
 * Shows the area types in AreaType.parametricAreas, one icon per slot in list order. A click sets
 * the parametric-area parameter to AreaType.getDefault for the clicked type, saves the custom item
 * and returns to the previous view.
 */
package me.synedex.customitems.inventories.presets;

import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.ParametricAreaParameter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectParametricAreaInventory extends CustomInventory {

	ParametricAreaParameter parametricAreaParameter;

	public SelectParametricAreaInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, ParametricAreaParameter parametricAreaParameter) {
		super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
		this.parametricAreaParameter = parametricAreaParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		if (clickedItem == null) return;

		List<AreaType> areaTypes = AreaType.parametricAreas;

		// The slot indexes parametricAreas in the same order that updateInventoryView used to
		// place the icons.
		parametricAreaParameter.setValue(AreaType.getDefault(areaTypes.get(slot)));

		// Saving happens before the view returns to lastInventory.
		FileManager.saveCustomItem(customItem);

		open(lastInventory);
	}

	@Override
	public void updateInventoryView() {
		List<AreaType> areaTypes = AreaType.parametricAreas;
		areaTypes.forEach(areaType -> {
			inventory.setItem(areaTypes.indexOf(areaType), AreaType.areaItemStacks.get(areaType));
		});
	}

}
