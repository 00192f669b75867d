/*
 * Static tables that map MIDI keys to note block playback. keyToInstrumentNote assigns keys 30 to
 * 101 to one of three 24-key bands, BASS_GUITAR, PLING and BELL, and each band reuses the same
 * 24-step notes list. instrumentToSound gives the sound for each of those three instruments.
 * noteToPitch gives the playback pitch for each of the 24 steps, so a step index found in
 * notesList can be turned into a sound and a pitch.
 */
package me.synedex.customitems.midi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.Sound;

public class MidiUtil {
    public static final HashMap<Integer, HashMap<Instrument, Note>> keyToInstrumentNote = new HashMap<>();
    public static final List<Note> notesList = new ArrayList<>();
    public static final HashMap<Instrument, Sound> instrumentToSound = new HashMap<>();
    public static final HashMap<Integer, Float> noteToPitch = new HashMap<>();

    static {
        // Twenty-four notes in ascending order from F# in octave 0 to F in octave 1; list index n
        // is the step used as the key in noteToPitch.
        List<Note> notes = new ArrayList<>();
        notes.add(Note.sharp(0, Note.Tone.F));
        notes.add(Note.natural(0, Note.Tone.G));
        notes.add(Note.sharp(0, Note.Tone.G));
        notes.add(Note.natural(0, Note.Tone.A));
        notes.add(Note.sharp(0, Note.Tone.A));
        notes.add(Note.natural(0, Note.Tone.B));
        notes.add(Note.natural(0, Note.Tone.C));
        notes.add(Note.sharp(0, Note.Tone.C));
        notes.add(Note.natural(0, Note.Tone.D));
        notes.add(Note.sharp(0, Note.Tone.D));
        notes.add(Note.natural(0, Note.Tone.E));
        notes.add(Note.natural(0, Note.Tone.F));
        notes.add(Note.sharp(1, Note.Tone.F));
        notes.add(Note.natural(1, Note.Tone.G));
        notes.add(Note.sharp(1, Note.Tone.G));
        notes.add(Note.natural(1, Note.Tone.A));
        notes.add(Note.sharp(1, Note.Tone.A));
        notes.add(Note.natural(1, Note.Tone.B));
        notes.add(Note.natural(1, Note.Tone.C));
        notes.add(Note.sharp(1, Note.Tone.C));
        notes.add(Note.natural(1, Note.Tone.D));
        notes.add(Note.sharp(1, Note.Tone.D));
        notes.add(Note.natural(1, Note.Tone.E));
        notes.add(Note.natural(1, Note.Tone.F));
        notesList.addAll(notes);
        // Only keys 30 to 101 get entries; keys below 30 and from 102 to 128 are absent, so
        // lookups return null. Example: key 60, middle C, falls in the PLING band at notes.get(6),
        // which is natural C, and pitch step 6 is 0.707107.
        for (int i = 30; i <= 128; i++) {
            HashMap<Instrument, Note> instrumentNotes = new HashMap<>();
            if (i < 54) {
                instrumentNotes.put(Instrument.BASS_GUITAR, notes.get(i - 30));
                keyToInstrumentNote.put(i, instrumentNotes);
            } else if (i < 78) {
                instrumentNotes.put(Instrument.PLING, notes.get(i - 54));
                keyToInstrumentNote.put(i, instrumentNotes);
            } else if (i < 102) {
                instrumentNotes.put(Instrument.BELL, notes.get(i - 78));
                keyToInstrumentNote.put(i, instrumentNotes);
            }
        }

        instrumentToSound.put(Instrument.BASS_GUITAR, Sound.BLOCK_NOTE_BLOCK_BASS);
        instrumentToSound.put(Instrument.PLING, Sound.BLOCK_NOTE_BLOCK_PLING);
        instrumentToSound.put(Instrument.BELL, Sound.BLOCK_NOTE_BLOCK_BELL);

        // Each value is 0.5 times two to the power n/12, so step 12 is exactly 1.0 and step 1 is
        // 0.5 × 1.059463 ≈ 0.529732.
        noteToPitch.put(0, 0.500000f);
        noteToPitch.put(1, 0.529732f);
        noteToPitch.put(2, 0.561231f);
        noteToPitch.put(3, 0.594604f);
        noteToPitch.put(4, 0.629961f);
        noteToPitch.put(5, 0.667420f);
        noteToPitch.put(6, 0.707107f);
        noteToPitch.put(7, 0.749154f);
        noteToPitch.put(8, 0.793701f);
        noteToPitch.put(9, 0.840896f);
        noteToPitch.put(10, 0.890899f);
        noteToPitch.put(11, 0.943874f);
        noteToPitch.put(12, 1.000000f);
        noteToPitch.put(13, 1.059463f);
        noteToPitch.put(14, 1.122462f);
        noteToPitch.put(15, 1.189207f);
        noteToPitch.put(16, 1.259921f);
        noteToPitch.put(17, 1.334840f);
        noteToPitch.put(18, 1.414214f);
        noteToPitch.put(19, 1.498307f);
        noteToPitch.put(20, 1.587401f);
        noteToPitch.put(21, 1.681793f);
        noteToPitch.put(22, 1.781797f);
        noteToPitch.put(23, 1.887749f);
    }
}
