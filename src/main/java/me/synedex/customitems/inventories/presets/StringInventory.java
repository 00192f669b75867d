/*
 * Two-slot view for a string parameter: slot 0 is a Change button and slot 1 shows the current
 * value. Clicking Change closes this view, prompts the owner in chat and stores a
 * ChangeStringEvent in CustomItems.chatEvents under the owner.
 */
package me.synedex.customitems.inventories.presets;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.events.ChangeStringEvent;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.presets.StringParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class StringInventory extends CustomInventory {

	StringParameter stringParameter;

	public StringInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, StringParameter stringParameter) {
		super(customItem, Bukkit.createInventory(owner, 9, customItem.getName()), owner, lastInventory);

		this.stringParameter = stringParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		// Only slot 0 acts; any other slot is ignored.
		switch (slot) {
		case 0:
			close();
			owner.sendMessage("§lInput the new string");
			// The event is handed lastInventory rather than this view, together with the item and
			// the parameter to change.
			CustomItems.chatEvents.put(owner, new ChangeStringEvent(customItem, stringParameter, lastInventory));
		}

	}

	@Override
	public void updateInventoryView() {
		inventory.setItem(0, InventoryUtil.createItemStack(Material.NAME_TAG, "§lChange"));
		inventory.setItem(1, stringParameter.getUpdatedItemStack());
	}

}
