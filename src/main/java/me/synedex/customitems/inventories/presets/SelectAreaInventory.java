/*
 * Lists every AreaType constant in declaration order, one icon per slot starting at 0, using the
 * stacks in AreaType.areaItemStacks. A click replaces the area-effect parameter's value with
 * AreaType.getDefault for the clicked type, saves the custom item and reopens the previous view.
 */
package me.synedex.customitems.inventories.presets;

import java.util.Arrays;
import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.AreaEffectParameter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectAreaInventory extends CustomInventory {

	AreaEffectParameter areaEffectParameter;

	public SelectAreaInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, AreaEffectParameter areaEffectParameter) {
		super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
		this.areaEffectParameter = areaEffectParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		if (clickedItem == null) return;

		List<AreaType> areaTypes = Arrays.asList(AreaType.values());

		// The slot maps to the same position in values() that updateInventoryView used to place
		// the icon, so slot 2 selects the third constant.
		areaEffectParameter.setValue(AreaType.getDefault(areaTypes.get(slot)));

		// The item is saved right after the change, before the view switches back.
		FileManager.saveCustomItem(customItem);

		open(lastInventory);
	}

	@Override
	public void updateInventoryView() {
		List<AreaType> areaTypes = Arrays.asList(AreaType.values());
		areaTypes.forEach(areaType -> {
			inventory.setItem(areaTypes.indexOf(areaType), AreaType.areaItemStacks.get(areaType));
		});
	}

}
