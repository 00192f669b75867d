// Stand-in for the Minecraft server's Bukkit API (see README): an effect of a type, a strength and a
// length in ticks.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return "effect " + type + " amplifier " + amplifier + " for " + duration + " ticks";
    }
}
