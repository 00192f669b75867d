/*
 * Gives the triggering player a chosen potion effect for a set time and strength, applying it in a
 * task on the server thread. Parameters are stored as effect, duration, amplifier and read back by
 * those indexes.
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
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.potion.PotionEffectType;

public class ApplySelfEffect extends Step {
	/**
	 * Duration comes before amplifier here, the reverse of ApplyEntityEffect's constructor, so
	 * callers must pass arguments in this order.
	 */
	public ApplySelfEffect(PotionEffectType potionEffectType, int duration, int amplifier) {
		super(StepType.APPLY_SELF_EFFECT);
		this.stepParameters.add(new PotionEffectParameter(InventoryUtil.createItemStack(Material.POTION, "§lChange Effect"), "potion_effect", potionEffectType));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.CLOCK, "§lDuration"), "duration", duration));
		this.stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.REDSTONE, "§lAmplifier"), "amplifier", amplifier));
	}
	
	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		// Index 0 is the effect, 1 the duration and 2 the amplifier, matching the add order above.
		PotionEffectParameter potionEffectParameter = (PotionEffectParameter) stepParameters.get(0);
		IntegerParameter durationParameter = (IntegerParameter) stepParameters.get(1);
		IntegerParameter amplifierParameter = (IntegerParameter) stepParameters.get(2);
		
		Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
			// Seconds times 20 gives ticks, so duration 10 becomes 200; an amplifier of 0 is the
			// effect's first level.
			player.addPotionEffect(potionEffectParameter.getValue().createEffect(durationParameter.getValue() * 20, amplifierParameter.getValue()));
		});
		
	}
	
	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		// The step is edited through BaseStepInventory, which receives the owning action.
		return new BaseStepInventory(customItem, owner, lastInventory, action, this);
	}
}
