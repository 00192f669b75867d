package me.synedex.customitems.midi.events;

import java.util.HashMap;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.midi.MidiUtil;
import me.synedex.customitems.midi.PluginMidiEvent;
import me.synedex.customitems.midi.PluginTrack;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Class that represent a Note On Event
 */
public class NoteOnEvent extends PluginMidiEvent {

    // Note played
    int pitch;

    // Velocity
    int velocity;

    // Midi Channel
    int channel;

    // The frequency of the tone
    double frequency;

    // Volume of the tone
    float volume;

    float soundPitch;

    Sound sound;

    /**
     * @param tick - MIDI tick
     * @param pluginTrack - MIDI track
     * @param pitch - MIDI note
     * @param velocity - MIDI velocity
     * @param channel - MIDI Channel
     */
    public NoteOnEvent(long tick, PluginTrack pluginTrack, int pitch,
                       int velocity, int channel) {
        super(tick, pluginTrack);
        this.pitch = pitch;
        this.velocity = velocity;
        this.channel = channel;

        // Only pitches 31 to 101 get a sound; otherwise sound stays null and volume and soundPitch
        // stay 0.
        if (pitch <= 30 || pitch >= 102) {
            return;
        }

        HashMap<Instrument, Note> instrumentNote = MidiUtil.keyToInstrumentNote
                .get(pitch);

        // Takes the first key of the HashMap, which depends on hash order when several instruments
        // exist.
        Instrument instrumentToUse = (Instrument) instrumentNote.keySet()
                .toArray()[0];

        Note note = instrumentNote.get(instrumentToUse);

        this.sound = MidiUtil.instrumentToSound.get(instrumentToUse);
        // Velocity 127 gives 1.0, velocity 0 gives 1/128.
        this.volume = (velocity + 1.0F) / 128;
        this.soundPitch = MidiUtil.noteToPitch
                .get(MidiUtil.notesList.indexOf(note)).floatValue();
    }

    @Override
    public void playNote(Player player, long delay) {
        super.playNote(player, delay);
        // The sound plays later, in a task on the main server thread, not inside this call.
        Bukkit.getScheduler().runTask(CustomItems.plugin, () -> {
            // Notes outside the playable range are skipped
            if (pitch <= 30 || pitch >= 102) {
                return;
            }
            // Channel index 9 is General MIDI percussion; it always uses the base drum at the
            // computed pitch.
            if (channel == 9) {
                player.playSound(player.getLocation(),
                        Sound.BLOCK_NOTE_BLOCK_BASEDRUM, volume,
                        this.soundPitch);
            } else {
                player.playSound(player.getLocation(),
                        this.sound, volume,
                        this.soundPitch);
            }
        });
    }
}
