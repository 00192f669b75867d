// Stand-in for the Minecraft server's Bukkit API (see README): the entity types the plug-in names
// and a few more to pick from; whether each is alive and can be spawned.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND(true, true), ARROW(false, true), BAT(true, true), BLAZE(true, true), CHICKEN(true, true),
    COW(true, true), CREEPER(true, true), EGG(false, true), ENDER_PEARL(false, true),
    FIREBALL(false, true), FIREWORK(false, true), LIGHTNING(false, true), PIG(true, true),
    PLAYER(true, false), PRIMED_TNT(false, true), SHEEP(true, true), SKELETON(true, true),
    SMALL_FIREBALL(false, true), SNOWBALL(false, true), TRIDENT(false, true), VILLAGER(true, true),
    WOLF(true, true), ZOMBIE(true, true);

    private final boolean alive;
    private final boolean spawnable;

    EntityType(boolean alive, boolean spawnable) {
        this.alive = alive;
        this.spawnable = spawnable;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isSpawnable() {
        return spawnable;
    }
}
