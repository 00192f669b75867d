/*
 * Redraws every point of an area effect around the player once every 20 ticks, for a set duration.
 * The constructor adds the parameters as area, duration and particle, and executeStep reads them
 * back by those indices with casts, so reordering one breaks the other. The timer runs on the
 * server's main thread while executeStep sleeps on its calling thread, so it has to be called off
 * the main thread for any draws to happen during the wait.
 */
package me.synedex.customitems.steps.presets;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.AreaEffectParameter;
import me.synedex.customitems.steps.parameters.IntegerParameter;
import me.synedex.customitems.steps.parameters.ParticleParameter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.scheduler.BukkitTask;

public class PlayEffectStep extends Step {

    public PlayEffectStep(AreaEffect areaEffect, int duration, Particle particle) {
        super(StepType.PLAY_EFFECT);

        stepParameters.add(new AreaEffectParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "Area"), "area", areaEffect));
        stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.CLOCK, "Duration"),"duration", duration));
        stepParameters.add(new ParticleParameter(InventoryUtil.createItemStack(Material.GUNPOWDER, "Particle"),"particle", particle));
    }

    @Override
    public void executeStep(Event event, Player player) throws InterruptedException {
        AreaEffectParameter areaEffectParameter = (AreaEffectParameter) stepParameters.get(0);
        IntegerParameter durationParameter = (IntegerParameter) stepParameters.get(1);
        ParticleParameter particleParameter = (ParticleParameter) stepParameters.get(2);

        // Delay 0 and period 20 ticks: the first draw comes on the next tick and later ones about
        // once a second. A duration of 3000 ms gives three or four draws.
        BukkitTask bukkitTask = Bukkit.getScheduler().runTaskTimer(CustomItems.plugin, () -> {
            // Points are recomputed on each run from the player's current position raised half a
            // block, so the shape follows the player. One particle is spawned per point, and an
            // empty list draws nothing.
            List<Location> locations = areaEffectParameter.getValue().getPoints(player.getLocation().add(0,0.5,0));
            locations.forEach(it -> player.getWorld().spawnParticle(particleParameter.getValue(),it,1));
        }, 0, 20);
        // Cancelling after the sleep, or when it is interrupted, is what ends the effect. Until then
        // the timer keeps repeating.
        try {
            TimeUnit.MILLISECONDS.sleep(durationParameter.getValue());
        } finally {
            bukkitTask.cancel();
        }
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        return new BaseStepInventory(customItem,owner,lastInventory,action,this);
    }
}
