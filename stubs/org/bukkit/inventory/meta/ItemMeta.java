// Stand-in for the Minecraft server's Bukkit API (see README): an item's name, lore, unbreakable
// flag, enchantments and tagged data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private PersistentDataContainer container = new PersistentDataContainer();

    /** The meta a stack of that material carries, keeping what the old one held; null for AIR. */
    public static ItemMeta forMaterial(Material type, ItemMeta old) {
        if (type.isAir()) {
            return null;
        }
        boolean potion = type == Material.POTION || type == Material.SPLASH_POTION;
        if (old != null && old instanceof PotionMeta == potion) {
            return old;
        }
        ItemMeta meta = potion ? new PotionMeta() : new ItemMeta();
        if (old != null) {
            meta.displayName = old.displayName;
            meta.lore = old.lore;
            meta.unbreakable = old.unbreakable;
            meta.enchants = old.enchants;
            meta.container = old.container;
        }
        return meta;
    }

    /** Null when the item has no name of its own. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    /** A copy that the caller may change, or null when the item has no lore. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Stores any level and ignores the flag, whereas Bukkit refuses a level outside the
        // enchantment's range, returning false, unless the flag is true.
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.container = container.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && unbreakable == meta.unbreakable && enchants.equals(meta.enchants) && container.equals(meta.container);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, unbreakable, enchants, container);
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore " + lore)
                + (enchants.isEmpty() ? "" : " enchantments " + enchants) + (unbreakable ? " unbreakable" : "");
    }
}
