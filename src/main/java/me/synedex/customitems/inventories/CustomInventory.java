/*
 * Base for the plugin's chest-style menus, each tied to one player, an optional custom item and
 * the menu it was opened from. Subclasses fill slots in updateInventoryView and react in
 * handleClick. open, close and handleClose switch menus and keep CustomItems.activeInventories
 * pointing at the menu the player is currently viewing. The closedByPlugin flag tells a close
 * caused by switching menus apart from one the player made.
 */
package me.synedex.customitems.inventories;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class CustomInventory {
    protected CustomItem customItem;
    protected Inventory inventory;
    protected Player owner;
    protected CustomInventory lastInventory;
    /**
     * While this is true, handleClose does nothing, because the close came from the plugin opening
     * or closing a menu.
     */
    boolean closedByPlugin = false;


    public CustomInventory(CustomItem customItem, Inventory inventory, Player owner, CustomInventory lastInventory) {
        this.inventory = inventory;
        this.customItem = customItem;
        this.owner = owner;
        this.lastInventory = lastInventory;
    }

    public abstract void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event);

    /**
     * A player closing a root menu saves its item, if it has one, and ends the session. Closing a
     * sub-menu reopens its parent, so escaping walks back one level at a time.
     */
    public void handleClose() {
        if (closedByPlugin) return;

        if (lastInventory == null) {
            if (customItem != null) {
                FileManager.saveCustomItem(customItem);
            }
            CustomItems.activeInventories.remove(owner);
        } else {
            open(lastInventory);
        }
    }


    public abstract void updateInventoryView();

    public void open(CustomInventory newInventory) {
        // The switch is run as a scheduled task on the server thread instead of straight from the
        // click or close handler. The current menu is flagged during the switch because opening
        // the new view closes this one and would otherwise trigger its handleClose.
        Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
            closedByPlugin = true;
            newInventory.updateInventoryView();
            this.owner.openInventory(newInventory.inventory);
            closedByPlugin = false;
            CustomItems.activeInventories.put(owner, newInventory);
        });

    }

    public void open() {
        Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
            closedByPlugin = true;
            updateInventoryView();
            this.owner.openInventory(inventory);
            closedByPlugin = false;
            // The player is mapped to the menu now shown, so later clicks and closes are sent to
            // it.
            CustomItems.activeInventories.put(owner, this);
        });
    }

    public void close() {
        // The flag is left set, so any later close event for this menu is ignored.
        closedByPlugin = true;
        owner.closeInventory();
        CustomItems.activeInventories.remove(owner);
    }

    public CustomItem getCustomItem() {
        return customItem;
    }

    public void createNewInventory() {
        // Replaces the backing inventory with a fresh one of the same size that has the owner as
        // its holder, then refills it.
        inventory = Bukkit.createInventory(owner, inventory.getSize());
        updateInventoryView();
    }
}
