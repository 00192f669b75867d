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
    int velocity;

    /**
     * @param tick      - MIDI tick
     * @param track     - MIDI track
     * @param pitch     - MIDI note
     * @param velocity  - MIDI velocity
     */
    public NoteOffEvent(long tick, PluginTrack track, int pitch, int velocity) {
        // Does not override playNote, so playing it only runs the inherited PluginMidiEvent
        // behaviour; pitch and velocity are just stored.
        super(tick, track);
        this.pitch = pitch;
        this.velocity = velocity;
    }

}
