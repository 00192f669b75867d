/*
 * Acts as the main editor for a custom item's item stack, with five controls in slots 0 to 4 of a
 * 9-slot inventory. Slots 0, 1 and 4 open the material, lore and enchantment sub-inventories,
 * passing this one as their parent. Slot 2 registers a chat listener for a new display name and
 * closes the view. Slot 3 toggles the unbreakable flag in place and redraws. updateInventoryView
 * rebuilds every icon from the item's current state, so the material icon and the unbreakable icon
 * always reflect the stored item.
 */
package me.synedex.customitems.inventories.item;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.FileManager;
import me.synedex.customitems.events.SetDisplayNameEvent;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackInventory extends CustomInventory {

    public ItemStackInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        super(customItem, Bukkit.createInventory(owner,9,customItem.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem,InventoryClickEvent event) {
        // Clicks on slots outside 0 to 4 match no case and do nothing.
        switch (slot){
            case 0:
                //Modify CustomItem ItemType
                MaterialSelectInventory materialSelectInventory = new MaterialSelectInventory(customItem,owner,this);
                open(materialSelectInventory);
                break;
            case 1:
                ModifyLoreInventory modifyLoreInventory = new ModifyLoreInventory(customItem,owner,this);
                open(modifyLoreInventory);
                break;
            case 2://Changes the name of the item
                // Stores a SetDisplayNameEvent for this player in CustomItems.chatEvents and then
                // closes the menu so the player can type in chat. The rename itself happens
                // wherever that entry is consumed.
                CustomItems.chatEvents.put(owner,new SetDisplayNameEvent(this.customItem));
                owner.sendMessage("§lType the new name in chat");
                close();
                break;
            case 3:
                // getItemMeta returns a copy, so the toggled meta must be written back with
                // setItemMeta, or the change is lost.
                ItemMeta itemMeta = customItem.getItemStack().getItemMeta();
                itemMeta.setUnbreakable(!itemMeta.isUnbreakable());
                customItem.getItemStack().setItemMeta(itemMeta);
                FileManager.saveCustomItem(customItem);
                // Redrawing switches slot 3 between bedrock and stone to match the new flag.
                updateInventoryView();
                break;
            case 4:
                SelectEnchantmentInventory selectEnchantmentInventory = new SelectEnchantmentInventory(customItem,owner,this);
                open(selectEnchantmentInventory);
                break;
        }
    }

    @Override
    public void updateInventoryView() {
        //Creating the modify material item
        ItemStack modifyMaterial = new ItemStack(customItem.getItemStack().getType(),1);
        ItemMeta modifyMaterialMeta = modifyMaterial.getItemMeta();
        modifyMaterialMeta.setDisplayName(ChatColor.YELLOW + "§bClick to modify item");
        modifyMaterial.setItemMeta(modifyMaterialMeta);
        inventory.setItem(0,modifyMaterial);

        //Adding a view to modify lore
        ItemStack modifyLore = new ItemStack(Material.FEATHER);
        ItemMeta modifyLoreMeta = modifyLore.getItemMeta();
        modifyLoreMeta.setDisplayName("§lModify Lore");
        modifyLore.setItemMeta(modifyLoreMeta);
        inventory.setItem(1,modifyLore);

        //Modify item name item
        ItemStack modifyNameItem = new ItemStack(Material.NAME_TAG);
        ItemMeta modifyNameMeta = modifyNameItem.getItemMeta();
        modifyNameMeta.setDisplayName("§lModify Display Name");
        modifyNameItem.setItemMeta(modifyNameMeta);
        inventory.setItem(2,modifyNameItem);

        //Adding the unbreakable item
        Material unbreakableMaterial = (customItem.getItemStack().getItemMeta().isUnbreakable()) ? Material.BEDROCK : Material.STONE;
        ItemStack unbreakableItem = new ItemStack(unbreakableMaterial,1);
        ItemMeta unbreakableMeta = unbreakableItem.getItemMeta();
        String displayName = (customItem.getItemStack().getItemMeta().isUnbreakable()) ? "§fUnbreakable" : "§8Unbreakable";
        unbreakableMeta.setDisplayName(displayName);
        unbreakableItem.setItemMeta(unbreakableMeta);

        inventory.setItem(3,unbreakableItem);

        //Adding enchantment item
        ItemStack enchantmentItem = new ItemStack(Material.ENCHANTED_BOOK,1);
        ItemMeta enchantmentMeta = enchantmentItem.getItemMeta();
        enchantmentMeta.setDisplayName("§lModify Enchantments");
        enchantmentItem.setItemMeta(enchantmentMeta);
        inventory.setItem(4,enchantmentItem);

    }

}
