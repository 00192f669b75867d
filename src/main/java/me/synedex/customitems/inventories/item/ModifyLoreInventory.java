/*
 * Provides a lore menu in an untitled 9-slot inventory with three controls. Slot 0 starts adding a
 * line through chat, as long as the lore has fewer than 54 lines. Slot 1 opens
 * RemoveLoreLineInventory, which removes single lines. Slot 2 clears all lore immediately and
 * saves. The controls never change, so the view does not depend on the current lore.
 */
package me.synedex.customitems.inventories.item;

import java.util.ArrayList;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.events.AddLoreEvent;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ModifyLoreInventory extends CustomInventory {

    public ModifyLoreInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        super(customItem, Bukkit.createInventory(owner,9), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        switch (slot){
            case 0:
                //add line to lore
                if(customItem.getItemStack().getItemMeta().getLore() != null && customItem.getItemStack().getItemMeta().getLore().size() >= 54){
                    //Maximum numbers of lines reached
                    close();
                    owner.sendMessage("Maximum numbers of lines reached (54)");
                    break;
                }
                // Registers an AddLoreEvent for this player, then closes the menu so the next line
                // can be typed in chat.
                CustomItems.chatEvents.put(owner,new AddLoreEvent(customItem));
                close();
                owner.sendMessage("Write the line you want to add in chat");
                break;
            case 1:
                //Remove line from lore
                RemoveLoreLineInventory removeLoreLineInventory = new RemoveLoreLineInventory(customItem,owner,this);
                open(removeLoreLineInventory);
                break;
            case 2:
                //Reset all lore lines
                ItemMeta customItemMeta = customItem.getItemStack().getItemMeta();
                // The lore is replaced with an empty list, and the copied meta is written back so
                // the change reaches the stack. No redraw is needed because the controls do not
                // show the lore.
                customItemMeta.setLore(new ArrayList<>());
                customItem.getItemStack().setItemMeta(customItemMeta);
                FileManager.saveCustomItem(customItem);
                break;
        }
    }

    @Override
    public void updateInventoryView() {
        ItemStack addLineItem = new ItemStack(Material.GREEN_STAINED_GLASS,1);
        ItemMeta addLineMeta = addLineItem.getItemMeta();
        addLineMeta.setDisplayName("§2Add Line");
        addLineItem.setItemMeta(addLineMeta);

        inventory.setItem(0,addLineItem);

        ItemStack removeLineItem = new ItemStack(Material.BARRIER,1);
        ItemMeta removeLineMeta = removeLineItem.getItemMeta();
        removeLineMeta.setDisplayName("§4Remove Line");
        removeLineItem.setItemMeta(removeLineMeta);

        inventory.setItem(1,removeLineItem);

        ItemStack removeAllLinesItem = new ItemStack(Material.BARRIER,1);
        ItemMeta removeAllLinesMeta = removeAllLinesItem.getItemMeta();
        removeAllLinesMeta.setDisplayName("§4Remove all lines");
        removeAllLinesItem.setItemMeta(removeAllLinesMeta);

        inventory.setItem(2,removeAllLinesItem);
    }

}
