/*
 * Gives a chosen potion effect to the entity the player interacted with, found from the triggering
 * event. Parameters are stored as effect, amplifier, duration and read back by those indexes in
 * executeStep. The work runs in a task on the server thread, where the event type decides which
 * entity is the target.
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
import me.synedex.customitems.steps.parameters.IntegerParameter;
import me.synedex.customitems.steps.parameters.PotionEffectParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffectType;

public class ApplyEntityEffect extends Step {
	/**
	 * Argument order is effect, amplifier, duration, which differs from ApplySelfEffect's effect,
	 * duration, amplifier.
	 */
	public ApplyEntityEffect(PotionEffectType potionEffectType, int amplifier, int duration) {
		super(StepType.APPLY_ENTITY_EFFECT);
		this.stepParameters.add(new PotionEffectParameter(InventoryUtil.createItemStack(Material.POTION, "§lEffect"), "potion_effect", potionEffectType));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.BLAZE_ROD, "§lAmplifier"), "amplifier", amplifier));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.CLOCK, "§lDuration"), "duration", duration));
	}
	
	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		// The casts rely on the constructor's add order; reordering the adds breaks these lookups.
		PotionEffectParameter potionEffectParameter = (PotionEffectParameter) stepParameters.get(0);
		IntegerParameter amplifierParameter = (IntegerParameter) stepParameters.get(1);
		IntegerParameter durationParameter = (IntegerParameter) stepParameters.get(2);
		
		// The event is captured and read when the task runs, not at the moment it was fired.
		Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
			// A right-click on an entity targets the clicked entity, if it is living.
			if (event instanceof PlayerInteractEntityEvent) {
				if (!(((PlayerInteractEntityEvent) event).getRightClicked() instanceof LivingEntity))
					return;
				((LivingEntity) ((PlayerInteractEntityEvent) event).getRightClicked()).addPotionEffect(potionEffectParameter.getValue().createEffect(durationParameter.getValue() * 20,
						amplifierParameter.getValue()));
			} else if (event instanceof EntityDamageByEntityEvent) {
				// A hit targets the damaged entity, if it is living; any other event type falls
				// through both branches and applies nothing.
				if (!(((EntityDamageByEntityEvent) event).getEntity() instanceof LivingEntity))
					return;
				((LivingEntity) ((EntityDamageByEntityEvent) event).getEntity()).addPotionEffect(potionEffectParameter.getValue().createEffect(durationParameter.getValue() * 20,
						amplifierParameter.getValue()));
			}
		});
		
	}
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		// Uses the same generic BaseStepInventory as the other preset steps.
		return new BaseStepInventory(customItem, owner, lastInventory, action, this);
	}
}
