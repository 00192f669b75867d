/*
 * Applies a player's captured chat message as the new value of a string parameter, saves the
 * owning custom item and reopens that parameter's editing menu. The menu the player came from is
 * kept so back-navigation continues from where it was.
 */
package me.synedex.customitems.events;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.presets.StringParameter;

import org.bukkit.entity.Player;

public class ChangeStringEvent extends ChatEvent {
    StringParameter stringParameter;
    CustomInventory lastInventory;

    public ChangeStringEvent(CustomItem customItem, StringParameter stringParameter, CustomInventory lastInventory) {
        super(customItem);
        this.stringParameter = stringParameter;
        this.lastInventory = lastInventory;
    }

    @Override
    public void execute(Player player, String chatMessage) {
        CustomItems.chatEvents.remove(player);
        stringParameter.setValue(chatMessage);

        FileManager.saveCustomItem(customItem);

        // The parameter builds its own editor menu, and passing lastInventory preserves the chain
        // of menus the player walked through.
        CustomInventory customInventory = stringParameter.getInventory(customItem,player,lastInventory);
        customInventory.open();
    }
}
