/*
 * Changes the custom item's material to the type of whatever the player is holding on the cursor
 * when they click any slot of a 9-slot panel. The whole panel is filled with the same pane so that
 * every slot works as a drop target. After a change, the item is saved and the previous inventory
 * is opened again.
 */
package me.synedex.customitems.inventories.item;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MaterialSelectInventory extends CustomInventory {

    public MaterialSelectInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        super(customItem, Bukkit.createInventory(owner,9,customItem.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // Only the cursor item matters; the clicked slot and item are ignored. An empty or air
        // cursor leaves the item unchanged.
        if(heldItem == null){
            return;
        }else if(heldItem.getType().isAir()){
            return;
        }
        // Only the material is copied; the held item's meta, amount and enchantments are not.
        customItem.getItemStack().setType(heldItem.getType());
        FileManager.saveCustomItem(customItem);
        open(lastInventory);
    }

    @Override
    public void updateInventoryView(){
        //Filling the entire inventory with a white_stained_glass_pane to show the player that they can drag an item in to change it's material
        ItemStack itemStack = new ItemStack(Material.WHITE_STAINED_GLASS_PANE,1);
        ItemMeta itemStackMeta = itemStack.getItemMeta();
        itemStackMeta.setDisplayName("§lDrag the item here!");
        itemStack.setItemMeta(itemStackMeta);
        //Add the item to the inventory
        for(int i = 0; i < inventory.getSize(); i++){
            inventory.setItem(i,itemStack);
        }
    }

}
