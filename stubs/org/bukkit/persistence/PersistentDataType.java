// Stand-in for the Minecraft server's Bukkit API (see README): the type of a tagged value.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
}
