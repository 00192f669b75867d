/*
 * Lists all custom items in pages of 45, in the order of CustomItems.customItems. Slots 0–44 hold
 * the current page, slot 45 goes back a page and slot 53 goes forward. Clicking an item opens its
 * ConfigInventory with this list as the previous menu. There is no custom item of its own, so
 * closing this menu as a root saves nothing.
 */
package me.synedex.customitems.inventories;

import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItemsInventory extends CustomInventory {
    /**
     * Pages start at 1, and page p covers list indices (p-1)*45 up to p*45-1.
     */
    int currentPage = 1;

    public CustomItemsInventory(Player owner, CustomInventory lastInventory) {
        super(null, Bukkit.createInventory(owner, 54, owner.getName()), owner, lastInventory);
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        switch (slot) {
            case 45: {
                if (currentPage - 1 < 1) return;
                currentPage--;
                updateInventoryView();
                return;
            }
            case 53: {
                // Moves forward only when the item count is greater than currentPage * 45.
                if (CustomItems.customItems.size() <= (currentPage * 45)) return;
                currentPage++;
                updateInventoryView();
                return;
            }
            default: {
                // Empty slots, including the unused 46–52, ignore clicks.
                if (clickedItem == null) return;
                if (clickedItem.getType().isAir()) return;
                // The slot is turned back into a list index, so slot 3 on page 2 selects index 48.
                CustomItem clickedCustomItem = CustomItems.customItems.get(slot + (currentPage - 1) * 45);
                ConfigInventory configInventory = new ConfigInventory(clickedCustomItem, owner, this);
                open(configInventory);
            }
        }
    }

    @Override
    public void updateInventoryView() {
        inventory.clear();

        ItemStack previousPageItem = InventoryUtil.createItemStack(Material.RED_STAINED_GLASS_PANE, "§4§lPrevious Page");
        ItemStack nextPageItem = InventoryUtil.createItemStack(Material.GREEN_STAINED_GLASS_PANE, "§2§lNext Page");

        inventory.setItem(53, nextPageItem);
        inventory.setItem(45, previousPageItem);

        int lastIndex;
        // The end index is capped at the list size, so a partial last page never reads past the
        // end.
        if (CustomItems.customItems.size() < (currentPage * 45)) {
            lastIndex = CustomItems.customItems.size();
        } else {
            lastIndex = currentPage * 45;
        }
        // Each shown copy is renamed to the item's internal name and placed at its position within
        // the page.
        List<CustomItem> customItemsSubList = CustomItems.customItems.subList((currentPage - 1) * 45, lastIndex);
        customItemsSubList.forEach(customItemElement -> {
            ItemStack customItemStack = customItemElement.getItemStack().clone();
            ItemMeta customItemMeta = customItemStack.getItemMeta();
            customItemMeta.setDisplayName(customItemElement.getName());
            customItemStack.setItemMeta(customItemMeta);
            inventory.setItem(customItemsSubList.indexOf(customItemElement), customItemStack);
        });
    }
}
