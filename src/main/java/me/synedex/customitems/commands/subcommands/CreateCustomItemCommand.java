package me.synedex.customitems.commands.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.commands.SubCommand;
import me.synedex.customitems.inventories.ConfigInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Makes a new custom item on a plain stick, saves it and opens its config menu. The first argument
 * is the name.
 */
public class CreateCustomItemCommand extends SubCommand {

    public CreateCustomItemCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        if (args.size() < 1) {
            commandSender.sendMessage("Correct usage: " + this.usage);
            return;
        }

        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only players can create custom items");
            return;
        }

        // Names are unique, since items are found and saved by name.
        if (CustomItems.getCustomItem(args.get(0)) != null) {
            commandSender.sendMessage("An item with this name already exists");
            return;
        }

        CustomItem customItem = new CustomItem(new ItemStack(Material.STICK, 1), args.get(0));
        CustomItems.customItems.add(customItem);
        FileManager.saveCustomItem(customItem);

        new ConfigInventory(customItem, (Player) commandSender, null).open();
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        // A new name has nothing to complete to.
        return new ArrayList<>();
    }
}
