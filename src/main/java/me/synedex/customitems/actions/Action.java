/*
 * An action is an ordered list of steps tied to a custom item and to the event type that triggers
 * it, and it can be converted to and from JSON maps. executeNextStep runs the steps one at a time,
 * each inside a new asynchronous task that schedules the following step when it finishes. It
 * resets the index and flags when the list ends or when the player no longer holds the item. The
 * index and flags are instance state shared by every run of this action.
 */
package me.synedex.customitems.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.events.EventType;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.serializers.JsonSerializable;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class Action implements JsonSerializable {

    /**
     * List order is execution order, and index walks through it starting from 0.
     */
    List<Step> steps;
    boolean isExecuting = false;
    /**
     * Set on the calling thread when the held item does not match, then read and cleared by the
     * next scheduled task.
     */
    boolean cancelAction = false;
    int index = 0;
    CustomItem customItem;
    EventType eventType;

    public Action(List<Step> steps, CustomItem item, EventType eventType) {
        this.steps = steps;
        this.customItem = item;
        this.eventType = eventType;
    }

    public void executeNextStep(Event event, Player player) {
        // The held item is checked before each step is scheduled, so switching items stops the
        // action at the next step boundary, not in the middle of a step.
        ItemStack itemInHand = player.getInventory().getItemInMainHand();
        // Stop the action when the player no longer holds this custom item
        if(itemInHand.getItemMeta() == null || !customItem.getName().equals(itemInHand.getItemMeta().getPersistentDataContainer().get(CustomItem.nameKey, PersistentDataType.STRING))) {
            cancelAction = true;
        }

        Bukkit.getScheduler().runTaskAsynchronously(CustomItems.plugin, () -> {
            if(cancelAction) {
                isExecuting = false;
                index = 0;
                cancelAction = false;
                return;
            }
            // With three steps, index goes 0, 1, 2, and each step runs and then recurses. At index
            // 3 the else branch resets the state for the next trigger.
            if(index < steps.size()) {
                try {
                    isExecuting = true;
                    steps.get(index).executeStep(event, player);
                } catch (Exception e) {
                    Bukkit.getLogger().warning(e.toString());
                }
                index++;
                executeNextStep(event, player);
            }else {
                isExecuting = false;
                index = 0;
                cancelAction = false;
            }
        });
    }

    public boolean isExecuting() {
        return isExecuting;
    }

    public EventType getEventType() {
        return eventType;
    }

    @Override
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        List<Object> steps = new ArrayList<>();
        this.steps.forEach(step -> steps.add(step.toJson()));
        jsonMap.put("steps", steps);
        // Stored by enum name so fromJson can restore it with valueOf.
        jsonMap.put("event", eventType.toString());
        return jsonMap;
    }

    /**
     * Expects a "steps" list of maps and an "event" name matching an EventType constant. An
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    public static Action fromJson(HashMap<String, Object> action, CustomItem customItem) {
        List<Step> steps = new ArrayList<>();
        ((List<HashMap>)action.get("steps")).forEach(hashMap -> {
            Step step = StepType.getStep(hashMap);
            steps.add(step);
        });
        return new Action(steps, customItem, EventType.valueOf((String) action.get("event")));
    }

    public void addStep(Step step) {
        steps.add(step);
    }

    public void removeStep(Step step) {
        steps.remove(step);
    }

    public List<Step> getSteps() {
        return steps;
    }

    /**
     * Returns the list element equal to the argument. If there is none, indexOf gives -1 and get
     * throws IndexOutOfBoundsException.
     */
    public Step getStep(Step step) {
        return steps.get(steps.indexOf(step));
    }

    public void setCustomItem(CustomItem customItem) {
        this.customItem = customItem;
    }

    @Override
    public Action clone() {
        List<Step> steps = new ArrayList<>();
        for(Step step : this.steps) {
            steps.add(step.clone());
        }
        return new Action(steps, null, eventType);
    }
}
