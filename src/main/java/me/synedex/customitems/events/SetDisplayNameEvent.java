/*
 * Sets a custom item's display name from a player's captured chat message, saves the item and
 * reopens its config menu with no previous menu.
 */
package me.synedex.customitems.events;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.ConfigInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class SetDisplayNameEvent extends ChatEvent{

    public SetDisplayNameEvent(CustomItem customItem) {
        super(customItem);
    }

    @Override
    public void execute(Player player, String chatMessage) {
        // Dropping the pending handler first means only one message is consumed.
        CustomItems.chatEvents.remove(player);

        ItemMeta itemMeta = customItem.getItemStack().getItemMeta();
        itemMeta.setDisplayName(chatMessage);
        // Writing the meta back is what stores the new name on the item's stack.
        customItem.getItemStack().setItemMeta(itemMeta);

        FileManager.saveCustomItem(customItem);

        ConfigInventory configInventory = new ConfigInventory(customItem,player,null);
        configInventory.open();
    }
}
