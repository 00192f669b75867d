package me.synedex.customitems.midi.events;

import me.synedex.customitems.midi.PluginMidiEvent;
import me.synedex.customitems.midi.PluginTrack;

/**
 * Class that represent a Note Off Event
 */
public class NoteOffEvent extends PluginMidiEvent {

    // Note played
    int pitch;

    // Velocity
    int speed;

    /**
     * @param tick      - MIDI tick
     * @param track     - MIDI track
     * @param pitch     - MIDI note
     * @param speed     - MIDI velocity
     */
    public NoteOffEvent(long tick, PluginTrack track, int pitch, int speed) {
        // Does not override playNote, so playing it only runs the inherited PluginMidiEvent
        // behaviour; pitch and speed are just stored.
        super(tick, track);
        this.pitch = pitch;
        this.speed = speed;
    }

}
