/*
 * Handles the subcommand that puts a named custom item into an online player's inventory, with
 * arguments in the order item name, then player name. executeCommand checks argument count, sender
 * type, item existence and target presence before giving anything. tabComplete offers item names
 * for the first argument and online player names for the second.
 */
package me.synedex.customitems.commands.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.commands.SubCommand;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GiveCustomItemCommand extends SubCommand {

    public GiveCustomItemCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        // Both the item name and the target player are required; any extra arguments are ignored.
        if (args.size() < 2) {
            commandSender.sendMessage("Correct usage: " + this.usage);
            return;
        }

        // Only a player may run this, even though the item goes to the named target; other senders
        // get no message.
        if (!(commandSender instanceof Player)) return;

        if (CustomItems.getCustomItem(args.get(0)) == null) {
            commandSender.sendMessage("An item with this name doesn't exist");
            return;
        }

        // The lookup is repeated below to fetch the player once this null check has passed.
        if (commandSender.getServer().getPlayer(args.get(1)) == null) {
            commandSender.sendMessage("This player is not online");
            return;
        }

        Player toSend = commandSender.getServer().getPlayer(args.get(1));
        CustomItem customItem = CustomItems.getCustomItem(args.get(0));
        toSend.getInventory().addItem(customItem.getItemStack());
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        // The argument position decides the suggestions: position 1 gives item names, position 2
        // gives online player names, and any later position gives null.
        if (args.size() == 1) {
            return CustomItems.getItemNames();
        }

        if (args.size() == 2) {
            List<String> playerNames = new ArrayList<>();
            commandSender.getServer().getOnlinePlayers().forEach(player -> playerNames.add(player.getName()));
            return playerNames;
        }

        return null;
    }
}
