package me.synedex.customitems.inventories.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.synedex.customitems.actions.Action;
import me.synedex.customitems.events.EventType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Lists every EventType, one pane per slot in enum order. A pane is green when the item already
 * has an action for that event and red when it does not.
 */
public class ActionManagerInventory extends CustomInventory {

    public ActionManagerInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        super(customItem, Bukkit.createInventory(owner,54,customItem.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // Only the two pane colours are clickable; an empty slot or any other item is ignored.
        if(clickedItem == null){
            return;
        }
        if(!(clickedItem.getType() == Material.GREEN_STAINED_GLASS_PANE) && !(clickedItem.getType() == Material.RED_STAINED_GLASS_PANE)){
            return;
        }
        // The pane's display name is the bare enum name written in updateInventoryView, so valueOf
        // maps it back. The two must stay in sync.
        EventType eventType = EventType.valueOf(clickedItem.getItemMeta().getDisplayName());
        if(!customItem.getActions().containsKey(eventType)){
            //This is the first time the user is creating an action of this type. The action needs to be added to the hashmap in customItem
            customItem.addAction(eventType,new Action(new ArrayList<>(),customItem,eventType));
        }

        // The action is read after the possible insert, so a new action and an existing one take
        // the same path.
        Action action = customItem.getActions().get(eventType);
        ActionInventory actionInventory = new ActionInventory(customItem,owner,this,action);
        open(actionInventory);
    }

    @Override
    public void updateInventoryView() {
        HashMap<EventType,Action> actions = customItem.getActions();
        //This for loop adds all items to the inventory
        for(EventType eventType : EventType.values()){
            //Now we need to chose the color of the item we need to add to the gui
            Material actionMaterial = (actions.containsKey(eventType)) ? Material.GREEN_STAINED_GLASS_PANE :Material.RED_STAINED_GLASS_PANE;
            ItemStack actionItem = new ItemStack(actionMaterial);
            ItemMeta actionMeta = actionItem.getItemMeta();
            actionMeta.setDisplayName(eventType.name());
            actionItem.setItemMeta(actionMeta);

            // The slot is the constant's position in EventType.values(). For example, the third
            // constant goes in slot 2.
            inventory.setItem(Arrays.asList(EventType.values()).indexOf(eventType),actionItem);
        }
    }

}
