// Stand-in for the Minecraft server's Bukkit API (see README): an entity with an inventory that can
// look at a menu.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity implements InventoryHolder {

    public HumanEntity(World world, EntityType type, Location location) {
        super(world, type, location);
    }

    public abstract String getName();

    @Override
    public abstract PlayerInventory getInventory();

    public abstract void openInventory(Inventory inventory);

    public abstract void closeInventory();
}
