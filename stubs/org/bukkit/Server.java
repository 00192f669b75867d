// Stand-in for the Minecraft server's Bukkit API (see README): the server, its players, world,
// commands, scheduler and log. print() is the stand-in's own: one line of what players see and hear.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File worldContainer;
    private final Consumer<String> output;
    private final World world = new World(this, "world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Logger logger = Logger.getAnonymousLogger();
    private volatile boolean stopped;

    public Server(File worldContainer, Consumer<String> output) {
        this.worldContainer = worldContainer;
        this.output = output;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Throwable thrown = record.getThrown();
                // Log records go to the same print output as what players see, as "log LEVEL:
                // message", with any exception appended in brackets.
                print("log " + record.getLevel() + ": " + record.getMessage() + (thrown == null ? "" : " (" + thrown + ")"));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public synchronized void print(String line) {
        if (!stopped) {
            output.accept(line);
        }
    }

    /** The stand-in's own: after this nothing more is printed. */
    public void stop() {
        stopped = true;
        scheduler.shutdown();
    }

    public synchronized Player addPlayer(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(), player);
        world.addEntity(player);
        print(name + " joined the game");
        return player;
    }

    /**
     * The lookup here is only an exact, case-insensitive match. Bukkit's getPlayer falls back to a
     * player whose name starts with the given text.
     */
    public synchronized Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public synchronized Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * Only the one world named "world" exists, so any other name gives null.
     */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    /** Runs a command line without its slash, as a player or the console types it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            return false;
        }
    }

    /** The completions of the last word of a command line without its slash. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return List.of();
        }
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
