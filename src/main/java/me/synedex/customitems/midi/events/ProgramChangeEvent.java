package me.synedex.customitems.midi.events;

import me.synedex.customitems.midi.PluginMidiEvent;
import me.synedex.customitems.midi.PluginTrack;

import org.bukkit.entity.Player;

/**
 * Class that represent a Program Change Event
 */
public class ProgramChangeEvent extends PluginMidiEvent {

    // Instrument to change
    int messageInstrument;

    // Channel to change
    int channel;

    /**
     * @param tick - Midi tick
     * @param track - Track
     * @param messageInstrument - Instrument to change
     * @param channel - Midi Channel to change
     */
    public ProgramChangeEvent(long tick, PluginTrack track, int messageInstrument, int channel) {
        super(tick, track);
        this.messageInstrument = messageInstrument;
        this.channel = channel;
    }

    @Override
    public void playNote(Player player, long delay) {
        super.playNote(player, delay);
        // Runs the base playNote first, then records messageInstrument for this channel on the
        // track; the delay is only forwarded.
        this.pluginTrack.setInstrument(channel, messageInstrument);
    }

}
