/*
 * Gives a chosen potion effect to living entities in a box around the triggering player. The
 * constructor fills stepParameters in a fixed order (radius, effect, amplifier, duration) and
 * executeStep reads them back by index with casts, so the two must change together. The effect is
 * applied in a task scheduled on the server thread, and parameter values are read when that task
 * runs rather than when executeStep is called.
 */
package me.synedex.customitems.steps.presets;

import java.util.List;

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
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.potion.PotionEffectType;

public class ApplyAreaEffectStep extends Step {
	public ApplyAreaEffectStep(int radius, PotionEffectType potionEffectType, int amplifier, int duration) {
		super(StepType.APPLY_AREA_EFFECT);
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "Radius"), "radius", radius));
		this.stepParameters.add(new PotionEffectParameter(InventoryUtil.createItemStack(Material.POTION, "Effect"), "potion_effect", potionEffectType));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.PAPER, "Amplifier"), "amplifier", amplifier));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.PAPER, "Duration"), "duration", duration));
	}
	
	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		// These indexes and casts must match the constructor's add order; reordering the adds
		// would throw ClassCastException here.
		IntegerParameter radiusParameter = (IntegerParameter) stepParameters.get(0);
		PotionEffectParameter potionEffectParameter = (PotionEffectParameter) stepParameters.get(1);
		IntegerParameter amplifierParameter = (IntegerParameter) stepParameters.get(2);
		IntegerParameter durationParameter = (IntegerParameter) stepParameters.get(3);
		
		Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
			// The radius is used as each half-extent of the box, so radius 3 checks a 6 by 6 by 6
			// block box centered on the player.
			List<Entity> nearbyEntities = player.getNearbyEntities(radiusParameter.getValue(), radiusParameter.getValue(), radiusParameter.getValue());
			
			for (Entity entity : nearbyEntities) {
				// Only living entities can take potion effects, so others are skipped; duration is
				// in seconds and multiplied by 20 ticks per second, so 5 gives 100 ticks.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).addPotionEffect(potionEffectParameter.getValue().createEffect(durationParameter.getValue() * 20, amplifierParameter.getValue()));
				}
			}
		});
	}
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		// Edits this step through the generic BaseStepInventory, which gets the action and this
		// step.
		return new BaseStepInventory(customItem, owner, lastInventory, action, this);
	}
}
