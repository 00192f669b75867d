// Stand-in for the Minecraft server's Bukkit API (see README): enchantments, each under its key.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection");
    public static final Enchantment PROTECTION_FIRE = new Enchantment("fire_protection");
    public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness");
    public static final Enchantment KNOCKBACK = new Enchantment("knockback");
    public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect");
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("looting");
    public static final Enchantment DIG_SPEED = new Enchantment("efficiency");
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch");
    public static final Enchantment DURABILITY = new Enchantment("unbreaking");
    public static final Enchantment ARROW_DAMAGE = new Enchantment("power");
    public static final Enchantment ARROW_INFINITE = new Enchantment("infinity");
    public static final Enchantment MENDING = new Enchantment("mending");

    private final NamespacedKey key;

    private Enchantment(String key) {
        this.key = NamespacedKey.minecraft(key);
        byKey.put(this.key, this);
    }

    public NamespacedKey getKey() {
        return key;
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return byKey.get(key);
    }

    /**
     * Lists only the twelve enchantments declared here, where Bukkit's values() lists every
     * enchantment the server knows.
     */
    public static Enchantment[] values() {
        return byKey.values().toArray(new Enchantment[0]);
    }

    @Override
    public String toString() {
        return key.getKey();
    }
}
