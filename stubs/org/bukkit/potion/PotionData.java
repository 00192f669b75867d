// Stand-in for the Minecraft server's Bukkit API (see README): the base potion of a potion item.
package org.bukkit.potion;

public final class PotionData {
    private final PotionType type;

    public PotionData(PotionType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PotionData && ((PotionData) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
