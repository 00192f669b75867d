/*
 * Sub-command that opens the CustomItemsInventory menu for the player who ran it; it takes no
 * arguments and ignores any that are given.
 */
package me.synedex.customitems.commands.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.commands.SubCommand;
import me.synedex.customitems.inventories.CustomItemsInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Opens the paged menu of all custom items.
 */
public class CustomItemListCommand extends SubCommand {

    public CustomItemListCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        // The menu is opened for a Player, so a console or any other non-player sender gets this
        // reply instead.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only players can list custom items");
            return;
        }

        new CustomItemsInventory((Player) commandSender, null).open();
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        // An empty list rather than null, so no completions are offered at all.
        return new ArrayList<>();
    }
}
