package me.synedex.customitems.midi.events;

import me.synedex.customitems.midi.PluginMidiEvent;
import me.synedex.customitems.midi.PluginTrack;

import org.bukkit.entity.Player;

/**
 * Class that represent a Change Tempo event
 */
public class ChangeTempoEvent extends PluginMidiEvent {

    // New Tempo
    int newTempo;

    /**
     * @param tick - Tick where the event is executed
     * @param pluginTrack - Track
     * @param newTempo - New Tempo scale
     */
    public ChangeTempoEvent(long tick, PluginTrack pluginTrack, int newTempo){
        super(tick, pluginTrack);
        this.newTempo = newTempo;
    }

    @Override
    public void playNote(Player player, long delay) {
        super.playNote(player, delay);
        // Integer division truncates, e.g. 500000 / 480 gives 1041; getResolution() must not return
        // zero or this throws ArithmeticException.
        pluginTrack.setTickDuration(newTempo / pluginTrack.getResolution());
    }

}
