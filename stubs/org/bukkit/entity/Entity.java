// Stand-in for the Minecraft server's Bukkit API (see README): an entity in the world, with an id,
// a place and a velocity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final int id = nextId.getAndIncrement();
    private final World world;
    private final EntityType type;
    private final Location location;

    public Entity(World world, EntityType type, Location location) {
        this.world = world;
        this.type = type;
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public Server getServer() {
        return world.getServer();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void setVelocity(Vector velocity) {
        getServer().print(this + " flies with velocity " + velocity);
    }

    /** The other entities of the world within a box of x, y and z blocks each way. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            Location at = entity.location;
            if (entity != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }
}
