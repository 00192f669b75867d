// Stand-in for the Minecraft server's Bukkit API (see README): a row of item slots; an empty slot
// holds null. Items put in are copied, as the server copies them.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    /** The title the menu shows; the stand-in's own. */
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null ? null : item.clone();
    }

    public void clear() {
        java.util.Arrays.fill(contents, null);
    }

    /** Puts each item into the first empty slot; returns those that found no room, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) {
                leftOver.put(i, items[i]);
            } else {
                setItem(slot, items[i]);
            }
        }
        return leftOver;
    }

    public int firstEmpty() {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null || contents[i].getType().isAir()) {
                return i;
            }
        }
        return -1;
    }
}
