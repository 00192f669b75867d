// Stand-in for the Minecraft server's Bukkit API (see README): who runs a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    Server getServer();

    String getName();

    boolean isOp();

    boolean hasPermission(String permission);
}
