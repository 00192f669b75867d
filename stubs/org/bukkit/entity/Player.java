// Stand-in for the Minecraft server's Bukkit API (see README): an online player. What the player
// would see and hear is printed by the server, one line each.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    /**
     * Every player starts as an operator here, whereas a Bukkit player is an operator only if the
     * server makes them one.
     */
    private volatile boolean op = true;
    private volatile Inventory openInventory;
    private volatile ItemStack itemOnCursor;

    public Player(String name, Location location) {
        super(location.getWorld(), EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Every permission of the plug-in defaults to operators. */
    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission name and any permissions granted to the player, which Bukkit also
        // checks before falling back to operator status.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        getServer().print(name + " sees: " + message);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The menu the player is looking at, or null; the stand-in's own. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    @Override
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        getServer().print(name + " opens menu \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
    }

    @Override
    public void closeInventory() {
        Inventory closing = openInventory;
        if (closing == null) {
            return;
        }
        getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        // A handler may have opened another menu meanwhile.
        if (openInventory == closing) {
            openInventory = null;
        }
        getServer().print(name + " closes menu \"" + closing.getTitle() + "\"");
    }

    public boolean performCommand(String command) {
        getServer().print(name + " issued server command: /" + command);
        return getServer().dispatchCommand(this, command);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        getServer().print(name + " hears " + sound + " volume " + volume + " pitch " + pitch + " at " + location);
    }

    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        playSound(entity.getLocation(), sound, volume, pitch);
    }

    @Override
    public String toString() {
        return name;
    }
}
