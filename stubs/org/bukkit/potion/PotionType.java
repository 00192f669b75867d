// Stand-in for the Minecraft server's Bukkit API (see README): the base kinds of potion.
package org.bukkit.potion;

public enum PotionType {
    WATER, AWKWARD, SPEED, STRENGTH, INSTANT_HEAL, POISON
}
