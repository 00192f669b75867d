// Stand-in for the Minecraft server's Bukkit API (see README): a loaded plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    Server getServer();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
