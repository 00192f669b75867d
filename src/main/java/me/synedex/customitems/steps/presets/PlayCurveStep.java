/*
 * Draws one particle per server tick along a parametric curve that moves with the player, for a
 * set number of milliseconds. The constructor adds the parameters as area, time and particle, and
 * executeStep reads them back by those indices with casts, so both must change together.
 * executeStep starts a repeating timer, then blocks its own thread for the duration and cancels
 * the timer afterwards. The timer runs on the server's main thread, so the sleep must not run
 * there or the timer could not fire during it.
 */
package me.synedex.customitems.steps.presets;

import java.util.concurrent.TimeUnit;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.Parametric;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.IntegerParameter;
import me.synedex.customitems.steps.parameters.ParametricAreaParameter;
import me.synedex.customitems.steps.parameters.ParticleParameter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.scheduler.BukkitTask;

public class PlayCurveStep extends Step {

    public PlayCurveStep(AreaEffect areaEffect, int time, Particle particle) {
        super(StepType.PLAY_CURVE_STEP);

        stepParameters.add(new ParametricAreaParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "§lArea"), "area", areaEffect));
        stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.CLOCK, "§lTime"),"time", time));
        stepParameters.add(new ParticleParameter(InventoryUtil.createItemStack(Material.GUNPOWDER, "§lParticle"),"particle", particle));
    }


    @Override
    public void executeStep(Event event, Player player) throws InterruptedException {
        ParametricAreaParameter parametricAreaParameter = (ParametricAreaParameter) stepParameters.get(0);
        IntegerParameter timeParameter = (IntegerParameter) stepParameters.get(1);
        ParticleParameter particleParameter = (ParticleParameter) stepParameters.get(2);

        long startTime = System.currentTimeMillis();
        // Delay 0 and period 1 tick: the lambda runs on every server tick, nominally 20 times a
        // second.
        BukkitTask bukkitTask = Bukkit.getScheduler().runTaskTimer(CustomItems.plugin, () -> {
            // Curve progress is elapsed wall-clock time divided by the time parameter, so t runs
            // from 0 toward 1. With time 2000, a tick 500 ms after start gives t = 0.25.
            double t = (double) (System.currentTimeMillis() - startTime) /  timeParameter.getValue();
            // The curve is evaluated against the player's current location on each tick, so it
            // follows the player. The cast requires the area value to be a Parametric.
            Location location = ((Parametric) parametricAreaParameter.getValue()).getLocationAt(player.getLocation(), t);
            player.getWorld().spawnParticle(particleParameter.getValue(),location,1);
        }, 0, 1);
        // The sleep length is the same value used as the divisor for t, so the last ticks before
        // cancelling land near t = 1.
        TimeUnit.MILLISECONDS.sleep(timeParameter.getValue());
        bukkitTask.cancel();
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        return new BaseStepInventory(customItem,owner,lastInventory,action,this);
    }
}
