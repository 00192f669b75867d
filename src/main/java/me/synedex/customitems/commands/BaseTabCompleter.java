/*
 * Offers tab completions for /customitems from the sub-commands of the given CommandManager, in
 * its registration order. While the first word is typed, names are filtered by prefix; later words
 * go to the matched sub-command, and its answer, null included, is returned unchanged.
 */
package me.synedex.customitems.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first word to sub-command names and hands later words to that sub-command.
 */
public class BaseTabCompleter implements TabCompleter {
    CommandManager commandManager;

    public BaseTabCompleter(CommandManager commandManager) {
        this.commandManager = commandManager;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
        if (args.length <= 1) {
            String typed = args.length == 0 ? "" : args[0].toLowerCase();
            List<String> names = new ArrayList<>();
            commandManager.getSubCommands().forEach(subCommand -> {
                if (subCommand.getName().startsWith(typed)) {
                    names.add(subCommand.getName());
                }
            });
            return names;
        }
        SubCommand subCommand = commandManager.getSubCommand(args[0]);
        if (subCommand == null) {
            return new ArrayList<>();
        }
        // The sub-command gets a copy of the words after its name: give, Wand and a trailing empty
        // word become [Wand, ""], so the last entry is the word being completed.
        return subCommand.tabComplete(commandSender, command, alias, new ArrayList<>(Arrays.asList(args).subList(1, args.length)));
    }
}
