/*
 * Base for handlers that consume a player's next chat message on behalf of one custom item.
 */
package me.synedex.customitems.events;

import me.synedex.customitems.items.CustomItem;

import org.bukkit.entity.Player;

/**
 * Subclasses read the shared customItem field in execute, and each one removes itself from
 * CustomItems.chatEvents.
 */
public abstract class ChatEvent {
    CustomItem customItem;

    public ChatEvent(CustomItem customItem) {
        this.customItem = customItem;
    }

    public abstract void execute(Player player,String chatMessage);

}
