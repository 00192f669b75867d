// Stand-in for the Minecraft server's Bukkit API (see README): a note-block note, counted in
// semitones above the F sharp of octave 0.
package org.bukkit;

public class Note {
    private final int semitones;

    private Note(int semitones) {
        this.semitones = semitones;
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(octave * 12 + tone.semitones);
    }

    public static Note sharp(int octave, Tone tone) {
        return new Note(octave * 12 + (tone.semitones + 1) % 12);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Note && ((Note) other).semitones == semitones;
    }

    @Override
    public int hashCode() {
        return semitones;
    }

    public enum Tone {
        G(1), A(3), B(5), C(6), D(8), E(10), F(11);

        private final int semitones;

        Tone(int semitones) {
            this.semitones = semitones;
        }
    }
}
