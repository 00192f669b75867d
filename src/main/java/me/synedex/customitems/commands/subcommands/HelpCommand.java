/*
 * Sub-command that pages through the CommandManager's registered sub-commands four at a time. It
 * sends one header line, then one usage and description line for each sub-command on the page. The
 * page comes from the first argument and defaults to 1.
 */
package me.synedex.customitems.commands.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.commands.SubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Lists the usage and description of each registered sub-command, a page at a time. Pages start
 * at 1.
 */
public class HelpCommand extends SubCommand {
    static final int commandsPerPage = 4;

    public HelpCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        List<SubCommand> subCommands = commandManager.getSubCommands();
        // Ceiling division: with 5 sub-commands, (5 + 3) / 4 = 2 pages.
        int pages = (subCommands.size() + commandsPerPage - 1) / commandsPerPage;
        int page = 1;
        if (!args.isEmpty()) {
            try {
                page = Integer.parseInt(args.get(0));
            } catch (NumberFormatException e) {
                commandSender.sendMessage("The page must be a number");
                return;
            }
        }
        // Catches 0, negative numbers and pages past the end, for example 3 when there are 2.
        if (page < 1 || page > pages) {
            commandSender.sendMessage(String.format("There is no page %d, the pages go from 1 to %d", page, pages));
            return;
        }

        commandSender.sendMessage(String.format("§6§lCustomItems help (page %d/%d)", page, pages));
        // The slice is [(page - 1) * 4, min(page * 4, size)); for 5 sub-commands, page 2 is [4,
        // 5), a single line.
        int lastIndex = Math.min(page * commandsPerPage, subCommands.size());
        subCommands.subList((page - 1) * commandsPerPage, lastIndex).forEach(subCommand ->
                commandSender.sendMessage(String.format("§e%s§r: %s", subCommand.getUsage(), subCommand.getDescription())));
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        return new ArrayList<>();
    }
}
