// Stand-in for the Minecraft server's Bukkit API (see README): marks a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
