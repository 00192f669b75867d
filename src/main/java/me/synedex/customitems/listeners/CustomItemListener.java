/*
 * Routes clicks, entity interactions, melee hits and block breaks made while the main hand holds a
 * tagged item to that item's per-player handler. Each listener reads the item's name from its
 * persistent data container and ignores names that have no registered CustomItem. It then hands
 * the event and an EventType to manageEvent. manageEvent keeps a per-player map of cloned
 * CustomItems in CustomItems.activeCustomItems, so every player gets their own copy of each item,
 * which then handles the event. Interact and break events are cancelled before dispatch; damage
 * events are left for the item to decide.
 */
package me.synedex.customitems.listeners;

import java.util.HashMap;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.events.EventType;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class CustomItemListener implements Listener {

    // Utility method to manage duplicated code
    private boolean isCustomItem(ItemStack item) {
        // A null meta counts as not custom, and the && stops the chained call from running on
        // null.
        return item.getItemMeta() != null && item.getItemMeta()
                .getPersistentDataContainer()
                .has(CustomItem.nameKey, PersistentDataType.STRING);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        ItemStack itemHeld = event.getPlayer().getInventory().getItemInMainHand();
        Player player = event.getPlayer();
        Action action = event.getAction();

        if (isCustomItem(itemHeld)) {
            String name = itemHeld.getItemMeta().getPersistentDataContainer().get(CustomItem.nameKey, PersistentDataType.STRING);
            // A tagged item whose name is not registered returns before cancelling, so the normal
            // game action still happens.
            if (CustomItems.getCustomItem(name) == null) return;
            // Cancelling comes before the hand check, so both hands' copies of the event are
            // cancelled even though only the main hand dispatches.
            event.setCancelled(true);
            // The event is raised once for each hand; the off hand's is cancelled and runs nothing.
            if (event.getHand() == EquipmentSlot.OFF_HAND) return;

            // Block clicks dispatch the same type as air clicks, so handlers cannot tell them
            // apart. Any other action, such as PHYSICAL, is cancelled but dispatches nothing.
            if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
                manageEvent(player, name, event, EventType.LEFT_CLICK_AIR);
            } else if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
                manageEvent(player, name, event, EventType.RIGHT_CLICK_AIR);
            }
        }
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        ItemStack itemHeld = event.getPlayer().getInventory().getItemInMainHand();
        Player player = event.getPlayer();

        if (isCustomItem(itemHeld)) {
            String name = itemHeld.getItemMeta().getPersistentDataContainer().get(CustomItem.nameKey, PersistentDataType.STRING);
            if (CustomItems.getCustomItem(name) == null) return;
            event.setCancelled(true);
            if (event.getHand() == EquipmentSlot.OFF_HAND) return;
            manageEvent(player, name, event, EventType.INTERACT_AT_ENTITY);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        // Only direct player hits count; when a player shoots a projectile, the damager is the
        // projectile, so this returns.
        if (!(event.getDamager() instanceof Player)) return;

        Player player = (Player) event.getDamager();
        ItemStack itemHeld = player.getInventory().getItemInMainHand();

        if (isCustomItem(itemHeld)) {
            String name = itemHeld.getItemMeta().getPersistentDataContainer().get(CustomItem.nameKey, PersistentDataType.STRING);
            if (CustomItems.getCustomItem(name) == null) return;
            // Unlike the other listeners, the hit is not cancelled here.
            manageEvent(player, name, event, EventType.DAMAGE_ENTITY);
        }
    }

    @EventHandler
    public void onBreakBlock(BlockBreakEvent event) {
        ItemStack itemHeld = event.getPlayer().getInventory().getItemInMainHand();
        Player player = event.getPlayer();

        if (isCustomItem(itemHeld)) {
            String name = itemHeld.getItemMeta().getPersistentDataContainer().get(CustomItem.nameKey, PersistentDataType.STRING);
            if (CustomItems.getCustomItem(name) == null) return;
            // Cancelled so the block does not break normally; the item's handler decides what
            // happens instead.
            event.setCancelled(true);
            manageEvent(player, name, event, EventType.BREAK_BLOCK);
        }
    }

    /**
     * Callers check first that name is registered, because the clone calls dereference
     * getCustomItem(name). The first time a player uses any item, computeIfAbsent creates their
     * map holding that item's clone. For example, if they use "wand" first and later "sword", the
     * map already exists, so the check below adds the sword clone. Each clone is reused on later
     * events, so state it keeps lasts per player and per item.
     */
    public void manageEvent(Player player, String name, Event event, EventType eventType) {
        CustomItems.activeCustomItems.computeIfAbsent(player, k -> {
            HashMap<String, CustomItem> newItem = new HashMap<>();
            newItem.put(name, CustomItems.getCustomItem(name).clone());
            return newItem;
        });

        if (!CustomItems.activeCustomItems.get(player).containsKey(name))
            CustomItems.activeCustomItems.get(player).put(name, CustomItems.getCustomItem(name).clone());
        CustomItems.activeCustomItems.get(player).get(name).handleEvent(eventType, event, player);
    }
}
