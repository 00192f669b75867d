// Stand-in for the Minecraft server's Bukkit API (see README): a stack of one material with its
// meta. getItemMeta and setItemMeta copy the meta; AIR has none. Equal by content.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = ItemMeta.forMaterial(type, null);
    }

    public Material getType() {
        return type;
    }

    /** Keeps the meta's name, lore, flags and enchantments. */
    public void setType(Material type) {
        this.type = type;
        this.meta = ItemMeta.forMaterial(type, meta);
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always succeeds and turns the meta into the kind the material needs, whereas Bukkit
        // returns false for meta that does not fit the material.
        meta = ItemMeta.forMaterial(type, itemMeta == null ? null : itemMeta.clone());
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Map.of() : meta.getEnchants();
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, true);
    }

    public int removeEnchantment(Enchantment enchantment) {
        int level = getEnchantments().getOrDefault(enchantment, 0);
        meta.removeEnchant(enchantment);
        return level;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = getItemMeta();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && Objects.equals(meta, stack.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        // A short form for the stub's printed lines, not Bukkit's ItemStack{TYPE x amount, meta}
        // text.
        return type + (amount == 1 ? "" : " x" + amount) + (meta == null ? "" : meta.toString());
    }
}
