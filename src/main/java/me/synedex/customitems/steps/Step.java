/*
 * Steps are the executable units of a custom item: each subclass implements executeStep for a
 * Bukkit event and supplies its own settings inventory, while the base class keeps the shared
 * parameter list. toJson turns that list into a single-entry map keyed by the step type's name,
 * and StepType.getStep reads the same map back. clone relies on that round trip, so serialisation
 * and parsing must agree on key names and value types.
 */
package me.synedex.customitems.steps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.serializers.JsonSerializable;
import me.synedex.customitems.steps.parameters.AreaEffectParameter;
import me.synedex.customitems.steps.parameters.IntegerParameter;
import me.synedex.customitems.steps.parameters.MidiSongParameter;
import me.synedex.customitems.steps.parameters.ParametricAreaParameter;
import me.synedex.customitems.steps.parameters.PotionEffectParameter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Basic class of a step to execute
 */
public abstract class Step implements JsonSerializable {

    // Step type
    StepType type;

    // Step param
    public List<StepParameter<?>> stepParameters = new ArrayList<>();

    /**
     * The parameter list starts empty; subclasses are expected to fill stepParameters, since
     * toJson only writes what is in it.
     */
    public Step(StepType type) {
        this.type = type;
    }

    /**
     * Executes the step
     *
     * @param event - Bukkit event
     * @param executor - The player executor of the event
     * @throws InterruptedException
     */
    public abstract void executeStep(Event event, Player executor)
            throws InterruptedException;

    /**
     * Executes a runnable in the Minecraft thread
     *
     * @param runnable - Runnable to execute
     */
    public void runSync(Runnable runnable) {
        // Schedules the runnable for the next server tick on the main thread, so code in
        // executeStep that touches the world can hand work over from another thread.
        Bukkit.getScheduler().runTask(CustomItems.plugin, runnable);
    }

    public StepType getType() {
        return type;
    }

    /**
     * Builds the GUI used to edit this step; old is passed so the new inventory can lead back to
     * the previous one.
     */
    public abstract CustomInventory getInventory(CustomItem item,
                                                 Player player, CustomInventory old, Action action);

    public List<StepParameter<?>> getStepParameters() {
        return stepParameters;
    }

    /**
     * Replaces the whole list by reference, so later edits to the caller's list also change this
     * step and its JSON.
     */
    public void setStepParameters(List<StepParameter<?>> stepParameters) {
        this.stepParameters = stepParameters;
    }

    @Override
    public HashMap<String, Object> toJson() {
        // Holds parameter value name to serialised value, e.g. {"milliseconds": 1000L} for a wait
        // step.
        HashMap<String, Object> argsMap = new HashMap<>();

        // Checks subtypes in a fixed order, so a parameter class matching several branches takes
        // the first one that fits.
        for (StepParameter stepParameter : stepParameters) {
            if (stepParameter instanceof AreaEffectParameter) {
                AreaEffectParameter areaEffectParameter = (AreaEffectParameter) stepParameter;
                argsMap.put(stepParameter.getValueName(),
                        areaEffectParameter.getValue().toJson());
            } else if (stepParameter instanceof ParametricAreaParameter) {
                ParametricAreaParameter parametricAreaParameter = (ParametricAreaParameter) stepParameter;
                argsMap.put(stepParameter.getValueName(),
                        parametricAreaParameter.getValue().toJson());
            } else if (stepParameter instanceof IntegerParameter) {
                // Stores the int as a Long, matching the (Long) casts in StepType.getStep; 5
                // becomes 5L.
                argsMap.put(stepParameter.getValueName(),
                        Integer.toUnsignedLong((Integer) stepParameter.getValue()));
            } else if (stepParameter instanceof PotionEffectParameter) {
                PotionEffectParameter potionEffectParameter = (PotionEffectParameter) stepParameter;
                argsMap.put(stepParameter.getValueName(),
                        potionEffectParameter.getValue().getName());
            } else if (stepParameter instanceof MidiSongParameter) {
                MidiSongParameter midiSongParameter = (MidiSongParameter) stepParameter;
                // A missing song is written as an explicit null entry, so the key is still present
                // in the JSON.
                if(midiSongParameter.getValue() == null) {
                    argsMap.put(stepParameter.getValueName(), null);
                } else {
                    argsMap.put(stepParameter.getValueName(),
                            midiSongParameter.getValue().getSongName());
                }
            } else {
                // Null values stay null; anything else is stored through toString, and getStep
                // later parses strings such as "projectile" with the matching valueOf.
                if (stepParameter.getValue() == null)
                    argsMap.put(stepParameter.getValueName(), stepParameter.getValue());
                else
                    argsMap.put(stepParameter.getValueName(),
                            stepParameter.getValue().toString());
            }
        }

        HashMap<String, Object> jsonMap = new HashMap<>();
        // Wraps the arguments under the type name, e.g. {"WAIT": {"milliseconds": 1000L}}, the
        // shape getStep expects.
        jsonMap.put(getType().toString(), argsMap);

        return jsonMap;
    }

    /**
     * @return - Clone of the step
     */
    @Override
    public Step clone() {
        // Builds a new Step by serialising and parsing again, so the copy shares no parameter
        // objects; a MIDI song is reloaded through FileManager by its name.
        return StepType.getStep(this.toJson());
    }

}
