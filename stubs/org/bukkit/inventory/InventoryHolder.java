// Stand-in for the Minecraft server's Bukkit API (see README): something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
