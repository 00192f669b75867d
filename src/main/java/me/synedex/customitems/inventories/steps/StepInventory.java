/*
 * Shows a step's parameters in a nine-slot menu, one per slot in list order, with a delete button
 * fixed in slot 8. Clicking a parameter slot opens the inventory that parameter supplies, with
 * this menu as its parent. Clicking slot 8 removes the step from its action on the custom item,
 * saves the item and returns to the previous menu.
 */
package me.synedex.customitems.inventories.steps;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class StepInventory extends CustomInventory {

    public Step step;
    public Action action;

    public StepInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action, Step step) {
        super(customItem, Bukkit.createInventory(owner, 9, customItem.getName()), owner, lastInventory);
        this.action = action;
        this.step = step;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // Slot 8 is checked before the empty-slot guard, so a click there deletes the step
        // whatever the slot holds.
        if (slot == 8) {//delete step
            customItem.deleteStep(action, step);
            FileManager.saveCustomItem(customItem);
            open(lastInventory);
            return;
        }

        if (clickedItem == null)
            return;

        // The slot number is used directly as a list index, which relies on updateInventoryView
        // placing parameter i in slot i.
        open(step.getStepParameters().get(slot).getInventory(customItem, owner, this));
    }

    @Override
    public void updateInventoryView() {
        ItemStack deleteStepItem = new ItemStack(Material.BARRIER);
        ItemMeta deleteStepMeta = deleteStepItem.getItemMeta();
        deleteStepMeta.setDisplayName("§4§lDelete");
        deleteStepItem.setItemMeta(deleteStepMeta);
        inventory.setItem(8, deleteStepItem);
        step.getStepParameters().forEach(stepParameter-> {
            // indexOf gives the parameter's position in the list, and that position becomes its
            // slot.
            inventory.setItem(step.getStepParameters().indexOf(stepParameter), stepParameter.getUpdatedItemStack());
        });
    }
}
