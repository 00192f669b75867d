package me.synedex.customitems.midi;

import java.util.HashMap;
import java.util.List;

import javax.sound.midi.Track;

import me.synedex.customitems.CustomItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

/**
 * Plays one parsed MIDI track for a player on an asynchronous scheduler task. startTrack walks
 * midiEvents in order and calls playNote on each with the tick gap from the previous event, so
 * timing comes from each event sleeping on that async thread. isPlaying is volatile because the
 * loop reads it while other threads may set it. Playback ends after the last event, when isPlaying
 * is cleared, or when the main-hand item's type changes.
 */
public class PluginTrack {

    List<PluginMidiEvent> midiEvents;
    Track track;
    int tickDuration;
    BukkitTask playTask;
    int currentNote = 0;
    int resolution;
    /**
     * Maps a channel to its program (instrument) number.
     */
    HashMap<Integer, Integer> instruments = new HashMap<>();
    volatile boolean isPlaying = false;
    MidiSong midiSong;
    ItemStack itemInHand;

    public PluginTrack(List<PluginMidiEvent> midiEvents, Track track, int tickDuration, int resolution, MidiSong midiSong) {
        this.midiEvents = midiEvents;
        this.track = track;
        this.tickDuration = tickDuration;
        this.resolution = resolution;
        this.midiSong = midiSong;
    }

    public void startTrack(Player player) {
        isPlaying = true;
        currentNote = 0;
        itemInHand = player.getInventory().getItemInMainHand();

        playTask = Bukkit.getScheduler().runTaskAsynchronously(CustomItems.plugin, () -> {
            // track.size() is the bound, which assumes midiEvents has one entry per Track event,
            // as MidiSong builds it.
            while (isPlaying && currentNote < track.size()) {
                if (currentNote == 0)
                    midiEvents.get(currentNote).playNote(player, 0);
                else
                    midiEvents.get(currentNote).playNote(player, midiEvents.get(currentNote).tick - midiEvents.get(currentNote - 1).tick);

                // Stop playing once the player switches to a different item
                if (player.getInventory().getItemInMainHand().getType() != itemInHand.getType()) {
                    // Breaking skips the index increment and goes straight to clearing isPlaying.
                    break;
                }
                currentNote++;
            }
            isPlaying = false;
        });
    }

    public void stopTask() {
        // Needs startTrack to have run first, since playTask is set there. The loop also checks
        // isPlaying on every step, so clearing the flag ends a loop that is already running.
        playTask.cancel();
        isPlaying = false;
    }

    public void setMidiEvents(List<PluginMidiEvent> midiEvents) {
        this.midiEvents = midiEvents;
    }

    public void setInstrument(int channel, int instrument) {
        instruments.put(channel, instrument);
    }

    public int getInstrument(int channel) {
        // Channels with no recorded program report 0.
        return instruments.getOrDefault(channel, 0);
    }

    public void setTickDuration(int tickDuration) {
        this.tickDuration = tickDuration;
    }

    public int getResolution() {
        return resolution;
    }
}
