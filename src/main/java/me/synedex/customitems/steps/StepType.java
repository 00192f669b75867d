/*
 * Lists every kind of step and builds them: a static block pairs each type with its implementing
 * class and its GUI icon item, getStep rebuilds a step from the single-entry map that Step.toJson
 * writes, and getDefault gives a new step with starting values. getCompatibleSteps picks which
 * types the GUI may offer for a given event type. Adding a type means adding a case in each switch
 * along with the map entries, or getStep and getDefault return null for it.
 */
package me.synedex.customitems.steps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.area.CircleArea;
import me.synedex.customitems.events.EventType;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.midi.MidiSong;
import me.synedex.customitems.steps.presets.ApplyAreaEffectStep;
import me.synedex.customitems.steps.presets.ApplyEntityEffect;
import me.synedex.customitems.steps.presets.ApplySelfEffect;
import me.synedex.customitems.steps.presets.ExecuteCommandStep;
import me.synedex.customitems.steps.presets.LaunchProjectileStep;
import me.synedex.customitems.steps.presets.PlayCurveStep;
import me.synedex.customitems.steps.presets.PlayEffectStep;
import me.synedex.customitems.steps.presets.PlayMidiSongStep;
import me.synedex.customitems.steps.presets.PlaySoundStep;
import me.synedex.customitems.steps.presets.SpawnAreaEntity;
import me.synedex.customitems.steps.presets.WaitStep;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

/**
 * Types of steps
 */
public enum StepType {

    /**
     * getValues returns the types in this declaration order.
     */
    LAUNCH_PROJECTILE, WAIT, PLAY_EFFECT, PLAY_SOUND, APPLY_AREA_EFFECT, APPLY_ENTITY_EFFECT, SPAWN_AREA_ENTITY, EXECUTE_COMMAND, PLAY_CURVE_STEP, PLAY_MIDI_SONG, APPLY_SELF_EFFECT;

    /**
     * Shared, mutable static maps filled once when the enum loads; getStep and getDefault build
     * steps with their own switch statements instead of reading this map.
     */
    public static final HashMap<StepType, Class<? extends Step>> steps = new HashMap<>();
    /**
     * One icon per type; the same ItemStack instance is returned on every lookup, so changing it
     * changes it for every later user.
     */
    public static final HashMap<StepType, ItemStack> stepItems = new HashMap<>();

    // Initialize item pairs
    static {
        // Add a step pair
        steps.put(LAUNCH_PROJECTILE, LaunchProjectileStep.class);
        // Eleven types and eleven entries here, and the icons below also cover all eleven, so
        // every constant has both a class and an item.
        steps.put(WAIT, WaitStep.class);
        steps.put(PLAY_EFFECT, PlayEffectStep.class);
        steps.put(PLAY_SOUND, PlaySoundStep.class);
        steps.put(APPLY_AREA_EFFECT, ApplyAreaEffectStep.class);
        steps.put(APPLY_ENTITY_EFFECT, ApplyEntityEffect.class);
        steps.put(SPAWN_AREA_ENTITY, SpawnAreaEntity.class);
        steps.put(EXECUTE_COMMAND, ExecuteCommandStep.class);
        steps.put(PLAY_CURVE_STEP, PlayCurveStep.class);
        steps.put(PLAY_MIDI_SONG, PlayMidiSongStep.class);
        steps.put(APPLY_SELF_EFFECT, ApplySelfEffect.class);

        // Add an item for each step
        ItemStack launchEntityItem = new ItemStack(Material.ARROW);
        // getItemMeta hands back a copy in Bukkit, so the display name only takes effect once
        // setItemMeta writes it back.
        ItemMeta launchEntityItemMeta = launchEntityItem.getItemMeta();
        // § starts a Minecraft legacy formatting code; §l makes the name bold.
        launchEntityItemMeta.setDisplayName("§4§lLaunch Entity");
        launchEntityItem.setItemMeta(launchEntityItemMeta);
        stepItems.put(LAUNCH_PROJECTILE, launchEntityItem);

        ItemStack timeStepItem = new ItemStack(Material.CLOCK);
        ItemMeta timeStepItemMeta = timeStepItem.getItemMeta();
        timeStepItemMeta.setDisplayName("§b§lWait");
        timeStepItem.setItemMeta(timeStepItemMeta);
        stepItems.put(WAIT, timeStepItem);

        // The remaining icons go through InventoryUtil.createItemStack with a material and display
        // name instead of setting the meta by hand.
        ItemStack playEffectItem = InventoryUtil.createItemStack(
                Material.GUNPOWDER, "§8§lPlay Effect");
        stepItems.put(PLAY_EFFECT, playEffectItem);

        ItemStack playSoundItem = InventoryUtil.createItemStack(
                Material.NOTE_BLOCK, "§lPlay Sound");
        stepItems.put(PLAY_SOUND, playSoundItem);

        ItemStack applyEffectAreaItem = InventoryUtil.createItemStack(
                Material.SPLASH_POTION, "§lApply Area Effect");
        stepItems.put(APPLY_AREA_EFFECT, applyEffectAreaItem);

        ItemStack applyEntityEffectItem = InventoryUtil.createItemStack(
                Material.POTION, "§lApply Entity Effect");
        stepItems.put(APPLY_ENTITY_EFFECT, applyEntityEffectItem);

        ItemStack spawnAreaEntityItem = InventoryUtil.createItemStack(
                Material.EGG, "§lSpawn Entity Area");
        stepItems.put(SPAWN_AREA_ENTITY, spawnAreaEntityItem);

        ItemStack executeCommandItem = InventoryUtil.createItemStack(
                Material.COMPARATOR, "§lExecute Command");
        stepItems.put(EXECUTE_COMMAND, executeCommandItem);

        ItemStack playCurveItem = InventoryUtil.createItemStack(
                Material.STRING, "§lAnimate a curve");
        stepItems.put(PLAY_CURVE_STEP, playCurveItem);

        ItemStack playMidiItem = InventoryUtil.createItemStack(
                Material.JUKEBOX, "§lPlay MIDI song");
        stepItems.put(PLAY_MIDI_SONG, playMidiItem);

        ItemStack applySelfItem = InventoryUtil.createItemStack(
                Material.POTION, "§lSelf Potion Effect");
        stepItems.put(APPLY_SELF_EFFECT, applySelfItem);
    }

    /**
     * Arrays.asList over a fresh values() array gives a fixed-size list: set works, but add or
     * remove throws UnsupportedOperationException.
     */
    public static List<StepType> getValues() {
        return Arrays.asList(StepType.values());
    }

    /**
     * Expects the shape from Step.toJson, e.g. {"WAIT": {"milliseconds": 1000L}} gives stepType
     * WAIT, then toIntExact(1000L) = 1000 and a new WaitStep(1000). Whole numbers must arrive as
     * Long: an Integer fails the cast with ClassCastException, a missing key fails on unboxing
     * with NullPointerException, and a value outside int range throws ArithmeticException.
     */
    public static Step getStep(HashMap<String, Object> step) {
        // Only the first key is read, so an empty map throws ArrayIndexOutOfBoundsException and a
        // name that is not a constant throws IllegalArgumentException.
        StepType stepType = StepType.valueOf(
                (String) step.keySet().stream().toArray()[0]);

        // Unchecked cast; a non-map value under the type key fails here with ClassCastException.
        HashMap<String, Object> stepInfo = (HashMap<String, Object>) step.get(stepType.toString());

        switch (stepType) {
            case LAUNCH_PROJECTILE:
                EntityType projectileType = EntityType
                        .valueOf((String) stepInfo.get("projectile"));
                // Key names here must match the value names the step's parameters use in toJson.
                int speed = Math.toIntExact((Long) (stepInfo.get("speed")));
                int count = Math.toIntExact((((Long) stepInfo.get("count"))));
                int spread = Math
                        .toIntExact((Long) (stepInfo.get("spread")));

                return new LaunchProjectileStep(projectileType, speed, count, spread);
            case WAIT:
                int milliseconds = Math
                        .toIntExact((Long) (stepInfo.get("milliseconds")));
                return new WaitStep(milliseconds);
            case PLAY_EFFECT:
                // The nested "area" map is rebuilt by AreaType.getAreaEffect, the reverse of the
                // area parameter's toJson.
                AreaEffect playEffectAreaEffect = AreaType.getAreaEffect((HashMap<String, Object>) stepInfo.get("area"));
                int duration = Math.toIntExact((Long) (stepInfo.get("duration")));
                Particle particle = Particle.valueOf((String) stepInfo.get("particle"));
                return new PlayEffectStep(playEffectAreaEffect, duration, particle);
            case PLAY_SOUND:
                int volume = Math.toIntExact((Long) (stepInfo.get("volume")));
                int pitch = Math.toIntExact((Long) (stepInfo.get("pitch")));
                Sound sound = Sound.valueOf((String) stepInfo.get("sound"));

                // Argument order is volume, pitch, sound.
                return new PlaySoundStep( volume, pitch,  sound);
            case APPLY_AREA_EFFECT:
                int potionRadius = Math.toIntExact((Long) (stepInfo.get("radius")));
                // PotionEffectType.getByName returns null for an unknown name instead of throwing,
                // so a bad "potion_effect" gets through to the step.
                PotionEffectType potionEffectType = PotionEffectType.getByName((String) stepInfo.get("potion_effect"));
                int amplifier = Math.toIntExact((Long) stepInfo.get("amplifier"));
                int potionDuration = Math.toIntExact((Long) (stepInfo.get("duration")));
                // Reads "radius" and "duration" as separate keys; the effect name comes from
                // "potion_effect".
                return new ApplyAreaEffectStep( potionRadius, potionEffectType, amplifier,  potionDuration);
            case APPLY_ENTITY_EFFECT:
                int applyEntityEffectAmplifier = Math.toIntExact((Long) stepInfo.get("amplifier"));
                int applyEntityEffectDuration = Math.toIntExact((Long) (stepInfo.get("duration")));
                PotionEffectType applyEntityPotionEffectType = PotionEffectType.getByName((String) stepInfo.get("potion_effect"));
                // Argument order here is type, amplifier, duration.
                return new ApplyEntityEffect( applyEntityPotionEffectType, applyEntityEffectAmplifier,  applyEntityEffectDuration);
            case SPAWN_AREA_ENTITY:
                EntityType areaEntity = EntityType.valueOf((String) stepInfo.get("entity"));
                AreaEffect areaEffect = AreaType.getAreaEffect((HashMap<String, Object>) stepInfo.get("area"));
                // The entity name goes through EntityType.valueOf, so an unknown name throws
                // IllegalArgumentException.
                return new SpawnAreaEntity(areaEffect, areaEntity);
            case EXECUTE_COMMAND:
                String command = (String) stepInfo.get("command");
                // The command string is passed as stored, with no parsing.
                return new ExecuteCommandStep(command);
            case PLAY_CURVE_STEP:
                AreaEffect playCurveArea = AreaType.getAreaEffect((HashMap<String, Object>) stepInfo.get("area"));
                int playCurveTime = Math.toIntExact((Long) (stepInfo.get("time")));
                Particle playCurveParticle = Particle.valueOf((String) stepInfo.get("particle"));
                // Same area and particle handling as PLAY_EFFECT, but the number is read from
                // "time" instead of "duration".
                return new PlayCurveStep(playCurveArea, playCurveTime, playCurveParticle);
            case PLAY_MIDI_SONG:
                // toJson writes null when no song is set, so the name passed to FileManager can be
                // null.
                MidiSong midiSong = FileManager.loadMidiSong((String) stepInfo.get("song_name"));
                return new PlayMidiSongStep( midiSong);
            case APPLY_SELF_EFFECT:
                int applySelfAmplifier = Math.toIntExact((Long) stepInfo.get("amplifier"));
                int applySelfDuration = Math.toIntExact((Long) (stepInfo.get("duration")));
                PotionEffectType applySelfPotionEffectType = PotionEffectType.getByName((String) stepInfo.get("potion_effect"));
                // Unlike ApplyEntityEffect, the order here is type, duration, amplifier.
                return new ApplySelfEffect( applySelfPotionEffectType, applySelfDuration, applySelfAmplifier);
            default:
                // Every constant has a case above, so no current type reaches this null.
                return null;
        }
    }

    /**
     * @return A step with default parameters
     */
    public static Step getDefault(StepType stepType) {
        // A null stepType makes the switch throw NullPointerException; the null at the end is
        // reached only by a constant without a case, and none lacks one now.
        switch (stepType) {
            case LAUNCH_PROJECTILE:
                return new LaunchProjectileStep(EntityType.ARROW, 1, 1, 5);
            case WAIT:
                return new WaitStep( 1000);
            case PLAY_EFFECT:
                // The 1000 is the duration argument; PLAY_CURVE_STEP below uses the same values
                // for its time.
                return new PlayEffectStep( new CircleArea(5), 1000, Particle.FLAME);
            case PLAY_SOUND:
                return new PlaySoundStep( 1, 1, Sound.BLOCK_NOTE_BLOCK_BANJO);
            case APPLY_AREA_EFFECT:
                return new ApplyAreaEffectStep( 5, PotionEffectType.ABSORPTION, 1, 1);
            case APPLY_ENTITY_EFFECT:
                return new ApplyEntityEffect(PotionEffectType.ABSORPTION,  1, 1);
            case SPAWN_AREA_ENTITY:
                return new SpawnAreaEntity(new CircleArea( 5), EntityType.ARROW);
            case EXECUTE_COMMAND:
                return new ExecuteCommandStep( "help");
            case PLAY_CURVE_STEP:
                return new PlayCurveStep(new CircleArea( 5), 1000, Particle.FLAME);
            case PLAY_MIDI_SONG:
                // Starts with no song; toJson writes this as a null "song_name".
                return new PlayMidiSongStep( null);
            case APPLY_SELF_EFFECT:
                return new ApplySelfEffect( PotionEffectType.ABSORPTION, 1, 1);
        }
        return null;
    }

    /**
     * @param eventType - eventType to check compatibility
     * @return - List of compatible steps with the event type
     */
    public static List<StepType> getCompatibleSteps(EventType eventType) {
        // Returns a new ArrayList on each call, so callers may change it; any event type not
        // listed gets an empty list.
        switch (eventType) {
            case LEFT_CLICK_AIR:
            // LEFT_CLICK_AIR falls through to this case, so both clicks share one list of ten
            // types.
            case RIGHT_CLICK_AIR: {
                List<StepType> toReturn = new ArrayList<>();
                toReturn.add(LAUNCH_PROJECTILE);
                toReturn.add(PLAY_EFFECT);
                toReturn.add(WAIT);
                toReturn.add(PLAY_SOUND);
                toReturn.add(APPLY_AREA_EFFECT);
                toReturn.add(SPAWN_AREA_ENTITY);
                toReturn.add(EXECUTE_COMMAND);
                toReturn.add(PLAY_CURVE_STEP);
                toReturn.add(PLAY_MIDI_SONG);
                toReturn.add(APPLY_SELF_EFFECT);
                return toReturn;
            }
            case DAMAGE_ENTITY:
            // Entity events get all eleven types; they are the only ones whose list includes
            // APPLY_ENTITY_EFFECT.
            case INTERACT_AT_ENTITY: {
                List<StepType> toReturn = new ArrayList<>();
                toReturn.add(LAUNCH_PROJECTILE);
                toReturn.add(PLAY_EFFECT);
                toReturn.add(WAIT);
                toReturn.add(PLAY_SOUND);
                toReturn.add(APPLY_AREA_EFFECT);
                toReturn.add(APPLY_ENTITY_EFFECT);
                toReturn.add(SPAWN_AREA_ENTITY);
                toReturn.add(EXECUTE_COMMAND);
                toReturn.add(PLAY_CURVE_STEP);
                toReturn.add(PLAY_MIDI_SONG);
                toReturn.add(APPLY_SELF_EFFECT);
                return toReturn;
            }
            // Same ten types as the air-click case, in the same order.
            case BREAK_BLOCK: {
                List<StepType> toReturn = new ArrayList<>();
                toReturn.add(LAUNCH_PROJECTILE);
                toReturn.add(PLAY_EFFECT);
                toReturn.add(WAIT);
                toReturn.add(PLAY_SOUND);
                toReturn.add(APPLY_AREA_EFFECT);
                toReturn.add(SPAWN_AREA_ENTITY);
                toReturn.add(EXECUTE_COMMAND);
                toReturn.add(PLAY_CURVE_STEP);
                toReturn.add(PLAY_MIDI_SONG);
                toReturn.add(APPLY_SELF_EFFECT);
                return toReturn;
            }
        }
        return new ArrayList<>();
    }

}
