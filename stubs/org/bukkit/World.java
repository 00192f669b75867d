// Stand-in for the Minecraft server's Bukkit API (see README): a world that keeps its entities
// and prints what is spawned in it.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
    private final Server server;
    private final String name;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        if (!type.isSpawnable()) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        }
        Location at = location.clone();
        Entity entity = type.isAlive() ? new LivingEntity(this, type, at) : new Entity(this, type, at);
        entities.add(entity);
        server.print("world spawns " + entity + " at " + at);
        return entity;
    }

    /**
     * Only prints a line, where Bukkit shows the particles to the players near the location.
     */
    public void spawnParticle(Particle particle, Location location, int count) {
        server.print("world shows " + count + " " + particle + " at " + location);
    }
}
