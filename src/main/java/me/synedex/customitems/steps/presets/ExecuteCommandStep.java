/*
 * Makes the triggering player run a stored command string, scheduled as a task on the server
 * thread.
 */
package me.synedex.customitems.steps.presets;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ExecuteCommandStep extends Step {
	public ExecuteCommandStep(String command) {
		super(StepType.EXECUTE_COMMAND);
		// The only parameter holds the command text at index 0.
		this.stepParameters.add(new StringParameter(InventoryUtil.createItemStack(Material.NAME_TAG, "§lCommand"), "command", command));
	}
	
	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		StringParameter stringParameter = (StringParameter) stepParameters.get(0);
		Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
			// performCommand runs the command as the player, so it works only where that player
			// has the needed permissions; the text is read when the task runs.
			player.performCommand(stringParameter.getValue());
		});
		
	}
	
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		// Editing goes through the shared BaseStepInventory.
		return new BaseStepInventory(customItem, owner, lastInventory, action, this);
	}
}
