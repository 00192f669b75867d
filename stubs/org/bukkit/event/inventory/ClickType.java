// Stand-in for the Minecraft server's Bukkit API (see README): how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT, NUMBER_KEY;

    public boolean isKeyboardClick() {
        return this == NUMBER_KEY;
    }

    public boolean isRightClick() {
        return this == RIGHT;
    }
}
