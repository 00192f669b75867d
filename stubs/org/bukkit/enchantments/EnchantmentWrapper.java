// Stand-in for the Minecraft server's Bukkit API (see README): names an enchantment by its key
// without the namespace.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class EnchantmentWrapper {
    private final String name;

    public EnchantmentWrapper(String name) {
        this.name = name;
    }

    public Enchantment getEnchantment() {
        return Enchantment.getByKey(NamespacedKey.minecraft(name));
    }
}
