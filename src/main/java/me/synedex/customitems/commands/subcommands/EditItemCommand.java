/*
 * Sub-command that finds a custom item by its first argument and opens that item's ConfigInventory
 * menu for the sending player. Its checks run in order: argument count, sender type, then item
 * lookup. Each failed check answers with a message and stops.
 */
package me.synedex.customitems.commands.subcommands;

import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.commands.SubCommand;
import me.synedex.customitems.inventories.ConfigInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Opens the config menu of a named custom item. The first argument is the item name.
 */
public class EditItemCommand extends SubCommand {

    public EditItemCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        // Checked before the sender type, so a console that gives no name gets the usage line.
        if (args.size() < 1) {
            commandSender.sendMessage("Correct usage: " + this.usage);
            return;
        }

        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only players can edit custom items");
            return;
        }

        CustomItem customItem = CustomItems.getCustomItem(args.get(0));
        if (customItem == null) {
            commandSender.sendMessage("An item with this name doesn't exist");
            return;
        }

        new ConfigInventory(customItem, (Player) commandSender, null).open();
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        // Only the first word is completed, to every item name just as CustomItems.getItemNames
        // returns it.
        if (args.size() == 1) {
            return CustomItems.getItemNames();
        }
        // Null passes through BaseTabCompleter unchanged, so Bukkit falls back to its default
        // completions for later words.
        return null;
    }
}
