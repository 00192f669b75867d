/*
 * Adjusts one enchantment's level on the custom item. Slot 0 lowers it, slot 8 raises it, and slot
 * 4 previews the result. Each click applies the change to the item stack immediately and redraws,
 * but the item is saved to file only when the inventory closes. The starting level is whatever the
 * caller passes in.
 */
package me.synedex.customitems.inventories.item;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ModifyEnchantmentInventory extends CustomInventory {

    Enchantment enchantment;
    /**
     * The level shown and applied; 0 means the enchantment is not on the item.
     */
    int level;

    public ModifyEnchantmentInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Enchantment enchantment, int level) {
        super(customItem, Bukkit.createInventory(owner,9,customItem.getName()), owner, lastInventory);
        this.enchantment = enchantment;
        this.level = level;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        switch (slot){
            case 0:
                //On decrease
                if(level == 0) {break;}
                level--;
                // Reaching 0 removes the enchantment instead of applying level 0. Example: at
                // level 1 a decrease gives 0, the enchantment is removed, and slot 4 shows a
                // barrier.
                if(level == 0){
                    customItem.getItemStack().removeEnchantment(enchantment);
                }else{
                    // addUnsafeEnchantment skips Bukkit's level-range and item-type checks, so any
                    // level and any item type are accepted.
                    customItem.getItemStack().addUnsafeEnchantment(enchantment,level);
                }
                break;
            case 8:
                //On increase
                level++;
                customItem.getItemStack().addUnsafeEnchantment(enchantment,level);
                break;
        }
        // The view is redrawn after every click, including clicks on slots that change nothing.
        updateInventoryView();
    }

    @Override
    public void handleClose() {
        // Saving on close writes all level changes made while the view was open.
        FileManager.saveCustomItem(customItem);
        super.handleClose();
    }

    @Override
    public void updateInventoryView() {
        //Show the enchantment with it's modified level
        ItemStack itemStackToShow;
        // A barrier in the preview slot marks level 0.
        if(level == 0){
            itemStackToShow = new ItemStack(Material.BARRIER);
        }else{
            itemStackToShow = new ItemStack(Material.ENCHANTED_BOOK,1);
            itemStackToShow.addUnsafeEnchantment(this.enchantment,this.level);
        }

        inventory.setItem(4,itemStackToShow);

        //Show decrease item
        ItemStack decreaseItemStack = new ItemStack(Material.RED_CONCRETE);
        ItemMeta decreaseItemStackMeta = decreaseItemStack.getItemMeta();
        decreaseItemStackMeta.setDisplayName("§4Decrease");
        decreaseItemStack.setItemMeta(decreaseItemStackMeta);
        inventory.setItem(0,decreaseItemStack);

        //Show increase item
        ItemStack increaseItemStack = new ItemStack(Material.GREEN_CONCRETE);
        ItemMeta increaseItemStackMeta = increaseItemStack.getItemMeta();
        increaseItemStackMeta.setDisplayName("§2Increase");
        increaseItemStack.setItemMeta(increaseItemStackMeta);
        inventory.setItem(8,increaseItemStack);

    }
}
