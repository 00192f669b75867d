// Stand-in for the Minecraft server's Bukkit API (see README): a player clicks a slot of an open
// inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private final ItemStack cursor;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, ClickType click, ItemStack cursor) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
        this.cursor = cursor;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    /** The item in the clicked slot, or null for an empty slot. */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public ItemStack getCursor() {
        return cursor;
    }
}
