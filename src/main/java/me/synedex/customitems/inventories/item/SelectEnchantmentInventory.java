/*
 * Shows one slot per book key in CustomItems.enchantments and lets the owner pick an enchantment
 * to edit on the custom item. updateInventoryView clones each book, turns the copy into a barrier
 * when the item's stack lacks the mapped enchantment, and otherwise puts the item's current level
 * on it. handleClick takes the first enchantment of the clicked book or barrier and opens
 * ModifyEnchantmentInventory with the item's level for it, passing this view as the one to return
 * to.
 */
package me.synedex.customitems.inventories.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectEnchantmentInventory extends CustomInventory {

	public SelectEnchantmentInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
		super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		// Only book and barrier icons lead anywhere; clicks on any other material are ignored.
		if (!(clickedItem.getType() == Material.ENCHANTED_BOOK || clickedItem.getType() == Material.BARRIER)) return;

		List<Enchantment> enchantments = new ArrayList<>();
		enchantments.addAll(clickedItem.getEnchantments().keySet());

		// getOrDefault yields level 0 when the item's stack does not carry the clicked
		// enchantment.
		int customItemEnchantLevel = customItem.getItemStack().getEnchantments().getOrDefault(enchantments.get(0), 0);

		ModifyEnchantmentInventory modifyEnchantmentInventory = new ModifyEnchantmentInventory(customItem, owner, this, enchantments.get(0), customItemEnchantLevel);
		open(modifyEnchantmentInventory);
	}

	@Override
	public void updateInventoryView() {
		CustomItems.enchantments.keySet().forEach(book -> {
			ItemStack bookCopy = book.clone();

			if(!this.customItem.getItemStack().getEnchantments().containsKey(CustomItems.enchantments.get(book)))
				bookCopy.setType(Material.BARRIER);
			else {
				List<Enchantment> enchantments = new ArrayList(book.getEnchantments().keySet());
				// addUnsafeEnchantment lets the copy show the item's level even when it exceeds
				// the enchantment's normal maximum.
				bookCopy.addUnsafeEnchantment(enchantments.get(0),this.customItem.getItemStack().getEnchantments().get(CustomItems.enchantments.get(book)));
			}

			// The slot is the book's position in the key set's iteration order, so three books
			// fill slots 0, 1 and 2.
			inventory.setItem(Arrays.asList(CustomItems.enchantments.keySet().stream().toArray()).indexOf(book), bookCopy);
		});
	}

}
