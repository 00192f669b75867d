// Stand-in for the Minecraft server's Bukkit API (see README): the hand an event was raised for.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
