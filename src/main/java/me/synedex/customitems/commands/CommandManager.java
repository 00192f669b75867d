package me.synedex.customitems.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Executor of /customitems. The first word names the sub-command, which gets the remaining words.
 */
public class CommandManager implements CommandExecutor {
    Plugin plugin;
    // Kept in registration order, the order the help lists them in.
    List<SubCommand> subCommands = new ArrayList<>();

    public CommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(SubCommand subCommand) {
        subCommand.commandManager = this;
        subCommands.add(subCommand);
    }

    /**
     * Returns null when no sub-command has that name.
     */
    public SubCommand getSubCommand(String name) {
        for (SubCommand subCommand : subCommands) {
            if (subCommand.getName().equalsIgnoreCase(name)) {
                return subCommand;
            }
        }
        return null;
    }

    public List<SubCommand> getSubCommands() {
        return subCommands;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // With no word the help is shown.
        List<String> words = args.length == 0 ? List.of("help") : Arrays.asList(args);
        SubCommand subCommand = getSubCommand(words.get(0));
        if (subCommand == null) {
            commandSender.sendMessage("Unknown sub-command, see /customitems help");
            return true;
        }
        if (!commandSender.hasPermission(subCommand.getPermission())) {
            commandSender.sendMessage("You don't have permission to use this command");
            return true;
        }
        subCommand.executeCommand(commandSender, command, new ArrayList<>(words.subList(1, words.size())));
        return true;
    }
}
