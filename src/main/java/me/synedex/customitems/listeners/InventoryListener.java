/*
 * Forwards clicks and closes to the menu object stored for the player in
 * CustomItems.activeInventories. While the player has an entry, clicks outside their own inventory
 * are cancelled so items cannot be taken. Mouse clicks pass the slot, current item and cursor to
 * handleClick. This listener never removes the entry on close; it only calls handleClose.
 */
package me.synedex.customitems.listeners;

import me.synedex.customitems.CustomItems;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;

        Player player = (Player) event.getWhoClicked();

        // The identity check against the player's own inventory leaves clicks in the bottom
        // (player) inventory uncancelled and unforwarded.
        if (CustomItems.activeInventories.containsKey(player) && event.getClickedInventory() != player.getInventory()) {
            event.setCancelled(true);
            // Keyboard clicks are cancelled but not forwarded.
            if (event.getClick().isKeyboardClick()) return;

            CustomItems.activeInventories.get(player).handleClick(event.getSlot(), event.getCurrentItem(), event.getCursor(), event);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!CustomItems.activeInventories.containsKey(event.getPlayer()))
            return;

        CustomItems.activeInventories.get(event.getPlayer()).handleClose();
    }
}
