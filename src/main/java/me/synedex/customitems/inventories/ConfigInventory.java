/*
 * Shows the top-level menu for one custom item, with four buttons. Slot 0 edits the stack, slot 1
 * gives the player a copy, slot 2 manages actions and slot 3 deletes the item. updateInventoryView
 * lays out the buttons in the same slots that handleClick switches on. Sub-menus get this menu as
 * their previous menu so they can return to it.
 */
package me.synedex.customitems.inventories;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.inventories.actions.ActionManagerInventory;
import me.synedex.customitems.inventories.item.ItemStackInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigInventory extends CustomInventory {

    public ConfigInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        // The menu has a single 9-slot row titled with the item's name.
        super(customItem, Bukkit.createInventory(null, 9, customItem.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        switch (slot) {
            case 0: {
                ItemStackInventory itemStackInventory = new ItemStackInventory(customItem, owner, this);
                open(itemStackInventory);
                break;
            }
            case 1: {
                // A clone is handed out so changes to the player's copy do not alter the item's
                // stored stack.
                owner.getInventory().addItem(customItem.getItemStack().clone());
                break;
            }
            case 2: {
                ActionManagerInventory actionManagerInventory = new ActionManagerInventory(customItem, owner, this);
                open(actionManagerInventory);
                break;
            }
            case 3: {
                // After deleting, the player goes back to the previous menu if there is one;
                // otherwise the view is closed.
                CustomItems.deleteCustomItem(customItem);
                if (lastInventory != null) {
                    open(lastInventory);
                } else {
                    // The flag stays set while the inventory closes, so handleClose does not save
                    // the item that was just deleted. It is cleared afterwards so later closes
                    // behave normally.
                    closedByPlugin = true;
                    close();
                    closedByPlugin = false;
                }
                break;
            }
        }
    }

    @Override
    public void updateInventoryView() {
        ItemStack customItemStack = customItem.getItemStack().clone();
        inventory.setItem(0, customItemStack);

        ItemStack giveItemStack = new ItemStack(Material.GREEN_CONCRETE, 1);
        ItemMeta giveItemMeta = giveItemStack.getItemMeta();
        giveItemMeta.setDisplayName("§2§lGet Item");
        giveItemStack.setItemMeta(giveItemMeta);

        inventory.setItem(1, giveItemStack);

        ItemStack manageActionsItem = new ItemStack(Material.CLOCK, 1);
        ItemMeta manageActionsMeta = manageActionsItem.getItemMeta();
        manageActionsMeta.setDisplayName("§lManage Actions");
        manageActionsItem.setItemMeta(manageActionsMeta);

        inventory.setItem(2, manageActionsItem);

        ItemStack deleteCustomItem = InventoryUtil.createItemStack(Material.BARRIER, "§4§lDelete");
        inventory.setItem(3, deleteCustomItem);
    }
}
