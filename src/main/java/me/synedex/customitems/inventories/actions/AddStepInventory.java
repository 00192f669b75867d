/*
 * Lists the step types compatible with an action's event type, one per slot, and appends a default
 * step of the clicked type to that action. After saving the item, it reopens the inventory that
 * created it. Both methods rebuild the compatible list from the action's event type, so the slot
 * layout and the click lookup use the same ordering.
 */
package me.synedex.customitems.inventories.actions;

import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class AddStepInventory extends CustomInventory {

    /**
     * Supplies the event type that filters the offered steps, and receives the new step.
     */
    Action action;

    public AddStepInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
        this.action = action;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        if(clickedItem == null){
            return;
        }else if(clickedItem.getType().isAir()){
            return;
        }
        // The slot maps back to a step type because the i-th compatible type is drawn in slot i.
        // Example: clicking slot 2 adds the default step of the third compatible type.
        action.addStep(StepType.getDefault(StepType.getCompatibleSteps(action.getEventType()).get(slot)));
        FileManager.saveCustomItem(customItem);
        open(lastInventory);
    }

    @Override
    public void updateInventoryView() {
        //Getting all the compatible steps
        List<StepType> compatibleSteps = StepType.getCompatibleSteps(action.getEventType());
        compatibleSteps.forEach(stepType -> {
           // Each icon is placed at its type's index in the compatible list, which keeps slot
           // numbers and list positions aligned.
           inventory.setItem(StepType.getCompatibleSteps(action.getEventType()).indexOf(stepType),StepType.stepItems.get(stepType));
        });

    }
}
