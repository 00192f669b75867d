/*
 * Base for parsed MIDI events. It stores the absolute tick and the owning track, and its default
 * playNote only blocks the calling thread for the given number of ticks.
 */
package me.synedex.customitems.midi;

import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public abstract class PluginMidiEvent {

    long tick;
    public PluginTrack pluginTrack;

    public PluginMidiEvent(long tick, PluginTrack pluginTrack) {
        this.tick = tick;
        this.pluginTrack = pluginTrack;
    }

    public void playNote(Player player, long delay) {
        try {
            // Converts ticks to microseconds. Example: 48 ticks at a tickDuration of 2083 sleeps
            // 99,984 µs.
            TimeUnit.MICROSECONDS.sleep(delay * pluginTrack.tickDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
