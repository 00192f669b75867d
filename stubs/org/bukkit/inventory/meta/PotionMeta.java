// Stand-in for the Minecraft server's Bukkit API (see README): the meta of a potion, with its base
// potion.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.potion.PotionData;

public class PotionMeta extends ItemMeta {
    private PotionData basePotionData;

    public void setBasePotionData(PotionData data) {
        basePotionData = data;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(basePotionData, ((PotionMeta) other).basePotionData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), basePotionData);
    }
}
