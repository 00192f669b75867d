/*
 * Nine-slot stepper for an integer parameter. Slots 0 to 3 subtract 1000, 100, 10 and 1, slot 4
 * shows the current value, and slots 5 to 8 add 1, 10, 100 and 1000. Each click changes the value
 * through setValue and then redraws the view. The custom item is written to file only when the
 * view closes, so one save covers every click made while it was open.
 */
package me.synedex.customitems.inventories.presets;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class IntegerInventory extends CustomInventory {

	IntegerParameter integerParameter;
	
	public IntegerInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, IntegerParameter integerParameter) {
		super(customItem, Bukkit.createInventory(owner, 9, customItem.getName()), owner, lastInventory);

		this.integerParameter = integerParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		switch (slot) {
		case 0:
			// A decrease that would drop below zero is skipped, not clamped. From 250, the -1000
			// button leaves 250, while -100 gives 150.
			if(integerParameter.getValue() - 1000 < 0) break;
			integerParameter.setValue(integerParameter.getValue() - 1000);
			break;
		case 1:
			if(integerParameter.getValue() - 100 < 0) break;
			integerParameter.setValue(integerParameter.getValue() - 100);
			break;
		case 2:
			if(integerParameter.getValue() - 10 < 0) break;
			integerParameter.setValue(integerParameter.getValue() - 10);
			break;
		case 3:
			if(integerParameter.getValue() - 1 < 0) break;
			integerParameter.setValue(integerParameter.getValue() - 1);
			break;
		// Increases have no upper check. Slot 4 has no case, so clicking it only redraws.
		case 5:
			integerParameter.setValue(integerParameter.getValue() + 1);
			break;
		case 6:
			integerParameter.setValue(integerParameter.getValue() + 10);
			break;
		case 7:
			integerParameter.setValue(integerParameter.getValue() + 100);
			break;
		case 8:
			integerParameter.setValue(integerParameter.getValue() + 1000);
			break;
		}

		// The redraw refreshes slot 4 so it shows the new value.
		updateInventoryView();
	}

	@Override
	public void handleClose() {
		// The save runs before the base class's close handling.
		FileManager.saveCustomItem(customItem);
		super.handleClose();
	}

	@Override
	public void updateInventoryView() {
		// Buttons mirror each other around slot 4: the smallest steps sit next to it, and the 1000
		// steps sit at the ends.
		ItemStack decreaseItem = InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4§lDecrease (1)");
		inventory.setItem(3, decreaseItem);

		ItemStack increaseItem = InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lIncrease (1)");
		inventory.setItem(5, increaseItem);

		ItemStack decreaseMoreItem = InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4§lDecrease (10)");
		ItemStack increaseMoreItem = InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lIncrease (10)");

		inventory.setItem(2, decreaseMoreItem);
		inventory.setItem(6, increaseMoreItem);

		ItemStack decreaseMuchMoreItem = InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4§lDecrease (100)");
		ItemStack increaseMuchMoreItem = InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lIncrease (100)");

		inventory.setItem(1, decreaseMuchMoreItem);
		inventory.setItem(7, increaseMuchMoreItem);

		ItemStack decreaseThousandItem = InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4§lDecrease (1000)");
		ItemStack increaseThousandItem = InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lIncrease (1000)");

		inventory.setItem(0, decreaseThousandItem);
		inventory.setItem(8, increaseThousandItem);

		inventory.setItem(4, integerParameter.getUpdatedItemStack());
	}

}
