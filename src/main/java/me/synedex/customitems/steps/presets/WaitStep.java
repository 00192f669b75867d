/*
 * Pauses a step sequence by blocking the calling thread for the number of milliseconds held in its
 * single parameter. Editing opens the shared BaseStepInventory. Because it blocks, running it on
 * the server's main thread would stall the server for that long.
 */
package me.synedex.customitems.steps.presets;

import java.util.concurrent.TimeUnit;

import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class WaitStep extends Step {

    public WaitStep(int milliseconds) {
        super(StepType.WAIT);

        stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.CLOCK, "Time") , "milliseconds",milliseconds));
    }

    @Override
    public void executeStep(Event event, Player player) throws InterruptedException {
        IntegerParameter millisecondsParameter = (IntegerParameter) stepParameters.get(0);

        // A zero or negative value returns at once. An interrupt ends the wait early and passes
        // the InterruptedException to the caller.
        TimeUnit.MILLISECONDS.sleep(millisecondsParameter.getValue());
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        return new BaseStepInventory(customItem,owner,lastInventory,action,this);
    }
}
