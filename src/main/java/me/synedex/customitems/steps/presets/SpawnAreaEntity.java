/*
 * Spawns one entity of the chosen type at each point of an area effect placed at the player. The
 * area's points are computed on the thread that runs executeStep. The spawning itself is handed to
 * the server's main thread with runTask, so executeStep returns before any entity exists. The
 * parameters are stored as area then entity and read back by those indices.
 */
package me.synedex.customitems.steps.presets;

import java.util.List;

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
import me.synedex.customitems.steps.parameters.EntityParameter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SpawnAreaEntity extends Step {

    public SpawnAreaEntity(AreaEffect areaEffect, EntityType entityType) {
        super(StepType.SPAWN_AREA_ENTITY);

        stepParameters.add(new AreaEffectParameter(InventoryUtil.createItemStack(Material.SLIME_BALL, "§lArea"), "area",areaEffect));
        stepParameters.add(new EntityParameter(InventoryUtil.createItemStack(Material.EGG, "§lEntity"), "entity", entityType));
    }

    @Override
    public void executeStep(Event event, Player player) throws InterruptedException {
        AreaEffectParameter areaEffectParameter = (AreaEffectParameter) stepParameters.get(0);
        EntityParameter entityParameter = (EntityParameter) stepParameters.get(1);

        // Points are taken once, from the player's location at execution time. If the player moves
        // before the task runs, the entities still appear at these points. Unlike the effect step,
        // there is no half-block lift here.
        List<Location> locations = areaEffectParameter.getValue().getPoints(player.getLocation());
        Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
            locations.forEach(it -> {
                // Each point yields one entity, so duplicate points stack entities and an empty
                // list spawns none. The entity type is read inside the task, at spawn time.
                player.getWorld().spawnEntity(it  , entityParameter.getValue());
            });
        });
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        return new BaseStepInventory(customItem,owner,lastInventory,action,this);
    }
}
