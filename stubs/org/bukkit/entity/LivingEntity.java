// Stand-in for the Minecraft server's Bukkit API (see README): an entity that takes potion effects.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    public LivingEntity(World world, EntityType type, Location location) {
        super(world, type, location);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        getServer().print(this + " gets " + effect);
        return true;
    }
}
