/*
 * Runs when a player's next chat message is captured for lore editing. It appends the message as a
 * new lore line on the custom item, saves the item and reopens the item's config menu.
 */
package me.synedex.customitems.events;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.ConfigInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class AddLoreEvent extends ChatEvent {

    public AddLoreEvent(CustomItem customItem) {
        super(customItem);
    }

    @Override
    public void execute(Player player, String chatMessage) {
        // Unregisters this handler first so the player's following messages are treated as normal
        // chat.
        CustomItems.chatEvents.remove(player);
        ItemMeta itemMeta = customItem.getItemStack().getItemMeta();
        List<String> lore;
        // getLore returns null for an item that has no lore yet, so a fresh list is started.
        if (itemMeta.getLore() == null) {
            lore = new ArrayList<>();
        } else {
            lore = itemMeta.getLore();
        }

        lore.add(chatMessage);
        itemMeta.setLore(lore);
        // The edited meta only takes effect once it is written back to the stack.
        customItem.getItemStack().setItemMeta(itemMeta);

        FileManager.saveCustomItem(customItem);

        // With a null previous menu, closing this config menu saves the item and ends the session
        // rather than stepping back.
        ConfigInventory configInventory = new ConfigInventory(customItem,player,null);

        configInventory.open();
    }
}
