package me.synedex.customitems.midi.events;

import me.synedex.customitems.midi.PluginMidiEvent;
import me.synedex.customitems.midi.PluginTrack;

/**
 * Event without any effect of its own
 */
public class NullEvent extends PluginMidiEvent {
    /**
     * Holds only a tick and a track; playing it runs just the inherited playNote.
     */
    public NullEvent(long tick, PluginTrack track) {
        super(tick, track);
    }
}
