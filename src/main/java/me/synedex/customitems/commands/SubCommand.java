/*
 * Base for each /customitems sub-command. CommandManager matches the first word to getName()
 * ignoring case and checks getPermission() before executeCommand. Both abstract methods get only
 * the later words.
 */
package me.synedex.customitems.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * One sub-command of /customitems. args are the words after the sub-command's own name.
 */
public abstract class SubCommand {
    protected Plugin plugin;
    protected String name;
    protected String description;
    /**
     * Shown in the help listing and in the sub-commands' own Correct usage replies.
     */
    protected String usage;
    /**
     * Checked by CommandManager before executeCommand runs; tab completion goes ahead without it.
     */
    protected String permission;
    /**
     * Set when the sub-command is registered.
     */
    protected CommandManager commandManager;

    public SubCommand(Plugin plugin, String name, String description, String usage, String permission) {
        this.plugin = plugin;
        this.name = name;
        this.description = description;
        this.usage = usage;
        this.permission = permission;
    }

    public abstract void executeCommand(CommandSender commandSender, Command command, List<String> args);

    public abstract List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args);

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usage;
    }

    public String getPermission() {
        return permission;
    }
}
