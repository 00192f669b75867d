/*
 * Shows each lore line of the custom item as a red pane in a 54-slot inventory. Each pane is named
 * with the line's 1-based number and carries the line text as its own lore. Clicking a pane
 * removes that line, saves the item and redraws, which renumbers the remaining panes.
 */
package me.synedex.customitems.inventories.item;

import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemoveLoreLineInventory extends CustomInventory {

    public RemoveLoreLineInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        super(customItem, Bukkit.createInventory(owner,54,customItem.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        if(clickedItem == null){
            return;
        }
        try{
            // Pane names are 1-based, so 1 is subtracted. Example: the pane named "3" removes lore
            // index 2. A name that is not a number throws NumberFormatException, and the click is
            // ignored.
            int index = Integer.parseInt(clickedItem.getItemMeta().getDisplayName()) - 1;

            // The lore list comes from one meta copy and is edited there. It is then set on a
            // second copy, which is written back to the stack.
            List<String> lore = customItem.getItemStack().getItemMeta().getLore();
            ItemMeta itemMeta = customItem.getItemStack().getItemMeta();

            lore.remove(index);
            itemMeta.setLore(lore);
            customItem.getItemStack().setItemMeta(itemMeta);
            FileManager.saveCustomItem(customItem);

            // Redrawing renumbers the remaining lines so pane names match their indices again.
            updateInventoryView();
        }catch (NumberFormatException exception){
            return;
        }

    }

    @Override
    public void updateInventoryView() {
        //Clear inventory - used when we need to update the view and items have been deleted
        inventory.clear();

        //Adds all lines to the view as red glass panes
        List<String> lore = customItem.getItemStack().getItemMeta().getLore();
        // With null lore there is nothing to show and the inventory stays empty.
        if(lore == null) {return;}
        for(int i = 0; i < lore.size(); i++){
            String loreLine = lore.get(i);
            //Creating and setting up the itemStack
            ItemStack loreLineItem = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            ItemMeta loreLineItemMeta = loreLineItem.getItemMeta();
            loreLineItemMeta.setDisplayName(String.valueOf(i + 1));
            List<String> loreLineList = new ArrayList<>();
            loreLineList.add(loreLine);
            loreLineItemMeta.setLore(loreLineList);
            loreLineItem.setItemMeta(loreLineItemMeta);
            // Line i goes in slot i, matching its number minus one.
            inventory.setItem(i,loreLineItem);
        }

    }

}
