// Stand-in for the Minecraft server's Bukkit API (see README): the chat colour the plug-in names.
package org.bukkit;

public enum ChatColor {
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
