// Stand-in for the Minecraft server's Bukkit API (see README): the base of a plug-in's main class,
// set up by the server with what its plugin.yml declares.
package org.bukkit.plugin.java;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the stand-in server once the main class is made: plugin.yml's name and commands. */
    public final void init(Server server, String name, Collection<String> commandNames) {
        this.server = server;
        this.name = name;
        for (String commandName : commandNames) {
            PluginCommand command = new PluginCommand(commandName);
            commands.put(commandName.toLowerCase(), command);
            server.registerCommand(command);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /** The command that plugin.yml declares under that name, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        return server.getLogger();
    }
}
