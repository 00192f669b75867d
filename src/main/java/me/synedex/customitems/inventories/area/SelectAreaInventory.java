/*
 * Offers every area type, one per slot, and sets a default area effect of the chosen type on one
 * step of an action. The slot clicked is turned back into an area type by its index in
 * AreaType.getValues(), which is the same order used to draw the icons. It then saves the item and
 * returns to the previous inventory.
 */
package me.synedex.customitems.inventories.area;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.AreaStep;
import me.synedex.customitems.steps.Step;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectAreaInventory extends CustomInventory {

    Action action;
    /**
     * Identifies the step to change together with action. The edit is applied to whatever
     * customItem.getStep returns for this pair.
     */
    Step step;

    public SelectAreaInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action, Step step) {
        super(customItem, Bukkit.createInventory(owner,54,customItem.getName()), owner, lastInventory);
        this.action = action;
        this.step = step;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        if(clickedItem == null){
            return;
        }else if(clickedItem.getType().isAir()){
            return;
        }
        ((AreaStep) customItem.getStep(action,step)).setAreaEffect(AreaType.getDefault(AreaType.getValues().get(slot)));
        FileManager.saveCustomItem(customItem);
        open(lastInventory);
    }

    @Override
    public void updateInventoryView() {
        //This adds all the AreaTypes to the inventory
        AreaType.getValues().forEach(areaType -> {
            // Each area type is drawn at its index in getValues(), which the click handler relies
            // on.
            inventory.setItem(AreaType.getValues().indexOf(areaType),AreaType.areaItemStacks.get(areaType));
        });
    }
}
