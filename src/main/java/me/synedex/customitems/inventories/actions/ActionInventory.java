/*
 * Shows one action's steps in a 54-slot view and lets the player edit them. Slot 53 deletes the
 * whole action and slot 52 opens AddStepInventory to append a step. Any other filled slot either
 * moves that step one place earlier on a right click or opens the step's own editor. Each child
 * inventory gets this one as its last inventory, so navigating back returns here, and closing this
 * view saves the custom item.
 */
package me.synedex.customitems.inventories.actions;

import java.util.Collections;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ActionInventory extends CustomInventory {

    /**
     * The action being edited; steps are read from and reordered directly in its step list.
     */
    Action action;

    public ActionInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
        this.action = action;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // The reserved slots are checked before the empty-slot test because they hold control
        // items, not steps.
        if(slot == 53){
            //Delete Action
            customItem.deleteAction(action);
            FileManager.saveCustomItem(customItem);
            // After deleting, go back to the previous inventory, since the action shown here no
            // longer belongs to the item.
            open(lastInventory);
            return;
        }
        else if(slot == 52){
            //Add step
            AddStepInventory addStepInventory = new AddStepInventory(customItem, owner, this, action);
            open(addStepInventory);
            return;
        }
        else if(clickedItem == null){
            return;
        }else if(clickedItem.getType().isAir()){
            return;
        }


        // A right click swaps the step with the one before it; slot 0 is excluded because slot-1
        // would be -1. Example: right clicking slot 3 swaps steps 3 and 2, then the view is
        // redrawn to show the new order.
        if(event.isRightClick() && slot != 0){
            Collections.swap(action.getSteps(),slot,slot-1);
            updateInventoryView();
            return;
        }

        // A left click opens the step's own editor. The slot is used as the step index because
        // updateInventoryView places step i in slot i.
        open(action.getSteps().get(slot).getInventory(customItem,owner,this,action));

    }

    @Override
    public void updateInventoryView() {
        // Clearing first removes stale step icons left over from a reorder.
        inventory.clear();
        //Creating the Delete Action item
        ItemStack deleteActionItem = new ItemStack(Material.BARRIER);
        ItemMeta deleteActionMeta = deleteActionItem.getItemMeta();
        deleteActionMeta.setDisplayName("§4§lDelete");
        deleteActionItem.setItemMeta(deleteActionMeta);
        inventory.setItem(53,deleteActionItem);

        //Creating the add step item
        ItemStack addStepItem = new ItemStack(Material.GREEN_CONCRETE);
        ItemMeta addStepMeta = addStepItem.getItemMeta();
        addStepMeta.setDisplayName("§2§lAdd Step");
        addStepItem.setItemMeta(addStepMeta);
        inventory.setItem(52,addStepItem);

        //Showing all the steps
        action.getSteps().forEach(step -> {
            ItemStack itemStack = StepType.stepItems.get(step.getType());
            // Each step goes in the slot equal to its list index, so the slot order is the list
            // order.
            inventory.setItem(action.getSteps().indexOf(step), itemStack);
        });
    }

    @Override
    public void handleClose() {
        super.handleClose();
        // Saving here also writes right-click reorders, which are not saved when the click
        // happens.
        FileManager.saveCustomItem(customItem);
    }

}
