/*
 * A concrete StepInventory that adds nothing of its own, so it uses the inherited parameter
 * layout, delete button and click handling unchanged.
 */
package me.synedex.customitems.inventories.steps;

import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;

import org.bukkit.entity.Player;

public class BaseStepInventory extends StepInventory {

    public BaseStepInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action, Step step) {
        super(customItem, owner, lastInventory, action, step);
    }
}
