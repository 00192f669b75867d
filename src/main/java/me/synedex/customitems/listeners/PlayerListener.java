/*
 * While a player has an entry in CustomItems.chatEvents, their chat messages are cancelled from
 * public chat and handed to that entry's execute.
 */
package me.synedex.customitems.listeners;

import me.synedex.customitems.CustomItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerChatEvent(AsyncPlayerChatEvent event) {
        if (!CustomItems.chatEvents.containsKey(event.getPlayer()))
            return;

        event.setCancelled(true);
        CustomItems.chatEvents.get(event.getPlayer()).execute(event.getPlayer(), event.getMessage());
    }
}
