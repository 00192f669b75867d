package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

class MidiTest extends ServerTest {

    /**
     * Writes customitems/midi/song.mid: one track, 24 ticks a quarter note, a program change and a
     * tempo of 300000 µs a quarter note (12.5 ms a tick), then each note {channel, key, velocity}
     * `gap` ticks after the one before, released 2 ticks after it starts.
     */
    void song(int gap, int[]... notes) throws Exception {
        Sequence sequence = new Sequence(Sequence.PPQ, 24);
        Track track = sequence.createTrack();
        track.add(new MidiEvent(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, 33, 0), 0));
        track.add(new MidiEvent(new MetaMessage(0x51, new byte[]{0x04, (byte) 0x93, (byte) 0xE0}, 3), 0));
        long tick = 0;
        for (int[] note : notes) {
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, note[0], note[1], note[2]), tick));
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, note[0], note[1], 0), tick + 2));
            tick += gap;
        }
        Files.createDirectories(file("customitems/midi").toPath());
        MidiSystem.write(sequence, 0, file("customitems/midi/song.mid"));
    }

    /** Alex makes Sword, whose right click plays song.mid, through the menus, and holds it. */
    void makeSword() throws Exception {
        start();
        // Config menu → action manager → RIGHT_CLICK_AIR → add step → PLAY_MIDI_SONG → its menu → song.
        run("join Alex", "Alex /customitems create Sword", "Alex click 2", "Alex click 0", "Alex click 52",
                "Alex click 8", "Alex click 0", "Alex click 0");
        assertPrinted(run("Alex view"), "  0: PAPER \"§lChoose a song\"");
        assertPrinted(run("Alex click 0", "Alex view"), "  0: JUKEBOX \"§lsong.mid\"");
        assertPrinted(run("Alex click 0", "Alex view"), "  0: JUKEBOX \"§lCurrent: song.mid\"");
        assertTrue(itemJson("Sword").contains("{\"PLAY_MIDI_SONG\":{\"song_name\":\"song.mid\"}}"), itemJson("Sword"));
        // Each close goes back one menu, up to the config menu, whose slot 1 gives the item.
        run("Alex close", "Alex close", "Alex close", "Alex close");
        assertPrinted(run("Alex click 1", "Alex close", "Alex hold 0"), "Alex holds STICK");
    }

    /** The sounds Alex hears, in order, as "BASS volume 1.0 pitch 0.5". */
    static List<String> heard(List<String> output) {
        return output.stream().filter(line -> line.startsWith("Alex hears BLOCK_NOTE_BLOCK_"))
                .map(line -> line.substring(28, line.indexOf(" at "))).toList();
    }

    @Test
    void playsEachNoteAsTheNoteBlockSoundOfItsRangeInOrder() throws Exception {
        song(4, new int[]{0, 31, 127}, new int[]{0, 42, 127}, new int[]{0, 66, 127}, new int[]{0, 77, 127},
                new int[]{0, 78, 127}, new int[]{0, 90, 127}, new int[]{0, 102, 127}, new int[]{9, 36, 63});
        makeSword();

        List<String> output = new ArrayList<>(run("Alex rightclick", "wait 100"));
        int early = heard(output).size();
        output.addAll(run("wait 700"));

        // Pitch is 2^((n-12)/12) for the key's position n in its 24-key window: 30-53 bass,
        // 54-77 pling, 78-101 bell; keys from 31 to 101 are played; channel 9 is the base drum.
        assertEquals(List.of("BASS volume 1.0 pitch 0.529732", "BASS volume 1.0 pitch 1.0",
                "PLING volume 1.0 pitch 1.0", "PLING volume 1.0 pitch 1.887749", "BELL volume 1.0 pitch 0.5",
                "BELL volume 1.0 pitch 1.0", "BASEDRUM volume 0.5 pitch 0.707107"), heard(output));
        // The notes are 50 ms apart (350 ms in all), so 100 ms in only the first few are heard.
        assertTrue(early < 5, String.join("\n", output));
    }

    @Test
    void switchingItemsStopsTheSong() throws Exception {
        int[][] notes = new int[8][];
        for (int i = 0; i < notes.length; i++) {
            notes[i] = new int[]{0, 42 + i, 127};
        }
        song(8, notes); // 100 ms apart
        makeSword();

        List<String> output = run("Alex rightclick", "wait 250", "Alex hold 1", "wait 900");
        int switched = output.indexOf("Alex holds AIR");
        List<String> before = heard(output.subList(0, switched));

        // The track looks at the held item after each note, so the note it waits for at the switch
        // is the last one.
        assertTrue(!before.isEmpty() && heard(output.subList(switched, output.size())).size() <= 1
                && heard(output).size() < notes.length, String.join("\n", output));
    }
}
