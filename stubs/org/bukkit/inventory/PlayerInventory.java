// Stand-in for the Minecraft server's Bukkit API (see README): a player's own 36 slots; slots 0 to 8
// are the hotbar, one of them held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
    private final Player player;
    private volatile int heldItemSlot;

    public PlayerInventory(Player player) {
        super(player, 36, player.getName());
        this.player = player;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    /** The held item; an AIR stack when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(heldItemSlot);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        super.setItem(index, item);
        if (item != null) {
            player.getServer().print(player.getName() + " receives " + item + " in slot " + index);
        }
    }
}
