/*
 * Serves as the plugin's entry point and its shared store. On enable it loads the saved items from
 * disk into the static item list, links the customitems command to a manager that holds five
 * subcommands and a tab completer, and registers three listeners. The static maps, keyed by player
 * or item stack, hold per-player state that other classes read and write. Lookups by name scan the
 * loaded item list.
 */
package me.synedex.customitems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.commands.BaseTabCompleter;
import me.synedex.customitems.commands.CommandManager;
import me.synedex.customitems.commands.subcommands.CreateCustomItemCommand;
import me.synedex.customitems.commands.subcommands.CustomItemListCommand;
import me.synedex.customitems.commands.subcommands.EditItemCommand;
import me.synedex.customitems.commands.subcommands.GiveCustomItemCommand;
import me.synedex.customitems.commands.subcommands.HelpCommand;
import me.synedex.customitems.events.ChatEvent;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.listeners.CustomItemListener;
import me.synedex.customitems.listeners.InventoryListener;
import me.synedex.customitems.listeners.PlayerListener;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class CustomItems extends JavaPlugin {

    /**
     * Set at the very start of onEnable so static code elsewhere can reach the plugin instance,
     * for example to schedule tasks. It is null until then.
     */
    public static Plugin plugin;
    
    /**
     * FileManager adds to this list while loading, and deleteCustomItem removes from it. Names are
     * compared exactly, so if two items share a name, getCustomItem returns the first one in the
     * list.
     */
    public static List<CustomItem> customItems = new ArrayList<>();
    /**
     * FileManager.saveCustomItem clears this whole map whenever any item is saved.
     */
    public static final HashMap<Player, HashMap<String, CustomItem>> activeCustomItems = new HashMap<>();
    public static HashMap<Player, CustomInventory> activeInventories = new HashMap<>();
    public static HashMap<Player, ChatEvent> chatEvents = new HashMap<>();
    /**
     * Maps a level-1 enchanted book for each enchantment back to that enchantment. ItemStack keys
     * are matched by equals, so a lookup needs a book with the same meta.
     */
    public static HashMap<ItemStack, Enchantment> enchantments = new HashMap<>();

    static {
        // Runs once at class load and builds one book for each enchantment that exists at that
        // time.
        for (Enchantment enchantment : Enchantment.values()) {
            ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
            ItemMeta bookMeta = book.getItemMeta();
            // The true flag lets level 1 be applied even if it falls outside the enchantment's
            // normal level limits.
            bookMeta.addEnchant(enchantment, 1, true);
            book.setItemMeta(bookMeta);
            enchantments.put(book, enchantment);
        }
    }

    @Override
    public void onEnable() {
        plugin = this;
        // Items are loaded before commands and listeners are registered, so the first command or
        // event already sees them.
        FileManager.loadAllCustomItems();

        CommandManager commandManager = new CommandManager(this);

        // getCommand returns null if the command is not declared in plugin.yml, and this call
        // would then throw.
        getCommand("customitems").setExecutor(commandManager);

        commandManager.registerCommand(new HelpCommand(this, "help", "Shows the help page", "/customitems help <page>", "customitems.help"));
        commandManager.registerCommand(new CreateCustomItemCommand(this, "create", "Creates a custom item", "/customitems create <name>", "customitems.create"));
        commandManager.registerCommand(new EditItemCommand(this, "edit", "Modify a custom item", "/customitems edit <name>", "customitems.edit"));
        commandManager.registerCommand(new CustomItemListCommand(this, "list", "Shows you all the items that you have", "/customitems list", "customitems.list"));
        commandManager.registerCommand(new GiveCustomItemCommand(this, "give", "Gives a custom item to a player", "/customitems give <customitem> <player>", "customitems.give"));

        // The completer reads from the same manager, so it suggests the subcommands registered
        // above.
        BaseTabCompleter tabCompleter = new BaseTabCompleter(commandManager);
        getCommand("customitems").setTabCompleter(tabCompleter);

        getServer().getPluginManager().registerEvents(new CustomItemListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
    }

    @Override
    public void onDisable() {

    }

    /**
     * Scans the list with an exact, case-sensitive match. It returns null when no item has the
     * name, so callers must check.
     */
    public static CustomItem getCustomItem(String name) {
        for (CustomItem customItem : customItems) {
            if (customItem.getName().equals(name)) {
                return customItem;
            }
        }
        return null;
    }

    /**
     * Removes the item from memory first and then deletes its JSON file. A failed delete is only
     * logged, so the file stays on disk and the item is read again at the next load.
     */
    public static void deleteCustomItem(CustomItem customItem) {
        customItems.remove(customItem);
        FileManager.deleteCustomItem(customItem);
    }

    /**
     * Builds a new list in load order, so changing the result does not touch the item list.
     */
    public static List<String> getItemNames() {
        List<String> toReturn = new ArrayList<>();
        customItems.forEach(customItem -> toReturn.add(customItem.getName()));
        return toReturn;
    }
}
