/*
 * Fires a chosen entity type from the player's position along their view direction, a set number
 * of times, with random scatter. Parameters are stored as speed, count, spread, projectile and
 * read back by index. Each projectile gets its own task on the server thread, and all tasks share
 * one Random.
 */
package me.synedex.customitems.steps.presets;

import java.util.Random;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.serializers.JsonSerializable;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.EntityParameter;
import me.synedex.customitems.steps.parameters.IntegerParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.util.Vector;

public class LaunchProjectileStep extends Step implements JsonSerializable {
	/**
	 * Arguments start with the projectile type, yet that parameter is stored last, at index 3,
	 * which executeStep relies on.
	 */
	public LaunchProjectileStep(EntityType projectileType, int speed, int count, int spread) {
		super(StepType.LAUNCH_PROJECTILE);
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.ARROW, "Speed"), "speed", speed));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.ARROW, "Count"), "count", count));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.ARROW, "Spread"), "spread", spread));
		this.stepParameters.add(new EntityParameter(InventoryUtil.createItemStack(Material.ARROW, "Projectile"), "projectile", projectileType));
	}
	
	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		
		IntegerParameter speedParameter = (IntegerParameter) stepParameters.get(0);
		IntegerParameter countParameter = (IntegerParameter) stepParameters.get(1);
		IntegerParameter spreadParameter = (IntegerParameter) stepParameters.get(2);
		EntityParameter entityParameter = (EntityParameter) stepParameters.get(3);
		// One generator serves every scheduled task; the tasks run one after another on the server
		// thread.
		Random random = new Random();
		// Count is re-read on each pass; zero or a negative count launches nothing.
		for (int i = 0; i < countParameter.getValue(); i++) {
			// Schedules one task per projectile, so the spawns happen on a later tick rather than
			// during this call.
			Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
				try {
					// The velocity is the view direction plus the offset, normalized, then
					// multiplied by speed, so speed 2 gives 2 blocks per tick and spread 4 keeps
					// each axis offset within [-0.25, 0.25).
					Entity projectile = player.getWorld().spawnEntity(player.getLocation(),
							entityParameter.getValue());
					
					// Random offset in [-1, 1) per axis, scaled down by the spread value
					projectile.setVelocity(player.getLocation().getDirection()
							.add(new Vector((random.nextFloat() * 2 - 1) / spreadParameter.getValue(),
									(random.nextFloat() * 2 - 1) / spreadParameter.getValue(),
									(random.nextFloat() * 2 - 1) / spreadParameter.getValue())).normalize()
							.multiply(speedParameter.getValue()));
				} catch (Exception e) {
					// Reached when spawning or setting the velocity throws, for example for an
					// entity type the world cannot spawn; the other scheduled projectiles still
					// try.
					player.sendMessage("You can't use this projectile!");
				}
			});
		}
	}
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		// Editing goes through the shared BaseStepInventory.
		return new BaseStepInventory(customItem, owner, lastInventory, action, this);
	}
}
