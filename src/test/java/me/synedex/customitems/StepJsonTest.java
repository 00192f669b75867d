/*
 * This test turns each kind of step into its JSON map and then into JSON text. It parses the text
 * back with StepType.getStep and compares the type and every parameter value of the two steps. The
 * list holds one step per StepType, and a closing check makes the test fail when a new type is
 * added without a sample. A second test checks that a song step with no song still writes the
 * song_name key, with a null value.
 */
package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.KnotArea;
import me.synedex.customitems.area.RandomArea;
import me.synedex.customitems.area.SpiralArea;
import me.synedex.customitems.midi.MidiSong;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepParameter;
import me.synedex.customitems.steps.StepType;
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

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.potion.PotionEffectType;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StepJsonTest {
    @TempDir
    File worlds;

    @Test
    void everyStepSurvivesItsJsonText() throws Exception {
        // A server with a discarding output is installed statically because loading the song file
        // below reads from this test's own world folder.
        Bukkit.setServer(new Server(worlds, line -> {}));
        Sequence sequence = new Sequence(Sequence.PPQ, 24);
        Track track = sequence.createTrack();
        // A single quarter-note note gives the song file something to hold; its content is not
        // compared, only the name.
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 24));
        File midi = new File(worlds, "customitems/midi/tune.mid");
        midi.getParentFile().mkdirs();
        MidiSystem.write(sequence, 1, midi);

        // Values differ from defaults where possible so that a parameter read back into the wrong
        // field shows up as a mismatch.
        List<Step> steps = List.of(
                new LaunchProjectileStep(EntityType.SNOWBALL, 3, 4, 7),
                new WaitStep(2500),
                new PlayEffectStep(new SpiralArea(3, 8), 1500, Particle.HEART),
                new PlaySoundStep(2, 3, Sound.BLOCK_NOTE_BLOCK_BELL),
                new ApplyAreaEffectStep(7, PotionEffectType.SPEED, 2, 300),
                new ApplyEntityEffect(PotionEffectType.POISON, 3, 200),
                new SpawnAreaEntity(new RandomArea(4, 6), EntityType.PIG),
                new ExecuteCommandStep("say hello world"),
                new PlayCurveStep(new KnotArea(9), 2200, Particle.NOTE),
                new PlayMidiSongStep(FileManager.loadMidiSong("tune.mid")),
                new ApplySelfEffect(PotionEffectType.JUMP, 400, 5));
        Set<StepType> seen = EnumSet.noneOf(StepType.class);
        for (Step step : steps) {
            // Going through text, not just the map, matters because json-simple parses whole
            // numbers as Long and decimals as Double, so each step must convert these back to its
            // own parameter types.
            String text = new JSONObject(step.toJson()).toJSONString();
            // The cast holds because JSONParser returns a JSONObject for an object literal, and
            // JSONObject extends HashMap.
            Step back = StepType.getStep((HashMap<String, Object>) new JSONParser().parse(text));
            assertEquals(step.getType(), back.getType(), text);
            assertEquals(values(step), values(back), text);
            // A parameter that failed to read back as null would otherwise pass equality whenever
            // the original was null too.
            assertFalse(values(back).contains(null), text);
            seen.add(back.getType());
        }
        // An EnumSet comparison catches any StepType without a sample in the list.
        assertEquals(EnumSet.allOf(StepType.class), seen);
    }

    @Test
    void stepWithoutSongWritesNullSongName() {
        // The arguments sit under the step type's name, here PLAY_MIDI_SONG.
        Map<?, ?> args = (Map<?, ?>) new PlayMidiSongStep(null).toJson().get("PLAY_MIDI_SONG");
        assertTrue(args.containsKey("song_name"));
        assertNull(args.get("song_name"));
    }

    /**
     * Flattens a step's parameters for comparison. An area becomes its type followed by its own
     * parameter values, and a song becomes its file name, so these nested objects are compared by
     * content.
     */
    static List<Object> values(Step step) {
        List<Object> values = new ArrayList<>();
        for (StepParameter<?> parameter : step.getStepParameters()) {
            Object value = parameter.getValue();
            if (value instanceof AreaEffect area) {
                values.add(area.getAreaType());
                area.getAreaParameters().forEach(p -> values.add(p.getValue()));
            } else {
                values.add(value instanceof MidiSong song ? song.getSongName() : value);
            }
        }
        return values;
    }
}
