/*
 * Loads a MIDI file through javax.sound.midi and turns each track into a PluginTrack holding
 * plugin event wrappers. The constructor derives one microseconds-per-tick value before parsing,
 * because parseTrack passes tickDuration to every track. parseMessage picks a wrapper by the
 * status byte's type. Anything it does not recognise becomes a NullEvent, so each track's event
 * list lines up index for index with the Track. startSequence starts, for one player, every track
 * not already playing.
 */
package me.synedex.customitems.midi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import me.synedex.customitems.midi.events.ChangeTempoEvent;
import me.synedex.customitems.midi.events.NoteOffEvent;
import me.synedex.customitems.midi.events.NoteOnEvent;
import me.synedex.customitems.midi.events.NullEvent;
import me.synedex.customitems.midi.events.ProgramChangeEvent;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class MidiSong {

    int tickDuration;
    public List<PluginTrack> tracks = new ArrayList<>();
    public static final List<Sound> instruments = new ArrayList<>();
    String songName;
    Sequence midiSequence;

    public MidiSong(String filePath) throws InvalidMidiDataException, IOException {
        File midiFile = new File(filePath);
        songName = midiFile.getName();
        midiSequence = MidiSystem.getSequence(midiFile);
        // This is one average for the whole song, so tempo changes are flattened. Example: a
        // 2,000,000 µs song spanning 960 ticks gives 2083; the int cast truncates the remainder.
        tickDuration = (int) (midiSequence.getMicrosecondLength() / midiSequence.getTickLength());
        for (Track track : midiSequence.getTracks()) {
            tracks.add(parseTrack(track));
        }
    }

    public PluginTrack parseTrack(Track track) {
        // The track is built with no events first, because every parsed event needs a reference
        // back to it; the list is filled in below.
        PluginTrack pluginTrack = new PluginTrack(null, track, tickDuration, midiSequence.getResolution(), this);

        List<PluginMidiEvent> trackEvents = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            // Each MIDI event yields exactly one entry, so index i here matches track.get(i),
            // which PluginTrack's playback loop relies on.
            trackEvents.add(parseMessage(track.get(i), pluginTrack));
        }
        pluginTrack.setMidiEvents(trackEvents);
        return pluginTrack;
    }

    public PluginMidiEvent parseMessage(MidiEvent midiEvent, PluginTrack track) {
        MidiMessage midiMessage = midiEvent.getMessage();
        byte[] message = midiMessage.getMessage();
        // The sign-extended status byte gives eight hex digits: index 6 is the message type, index 7 the channel
        char[] status = Integer.toHexString(message[0]).toCharArray();
        // Status bytes have the high bit set, so the Java byte is negative and sign extension
        // yields eight digits. Example: 0x93 becomes "ffffff93", giving type '9' (note on) and
        // channel 3.
        switch (status[6]) {
            case '8':
                // Note-off keeps the key and velocity but not the channel.
                return new NoteOffEvent(midiEvent.getTick(), track, message[1], message[2]);
            case '9':
                int noteOnChannel = Integer.parseInt(String.valueOf(status[7]), 16);
                return new NoteOnEvent(midiEvent.getTick(), track, message[1], message[2], noteOnChannel);
            case 'c':
                int programChangeChannel = Integer.parseInt(String.valueOf(status[7]), 16);
                // message[1] is the new program (instrument) number for that channel.
                return new ProgramChangeEvent(midiEvent.getTick(), track, message[1], programChangeChannel);
            case 'f':
                // Status 0xFF with type 0x51 is the standard set-tempo meta event. message[2] is
                // the data length, and the data bytes that follow are a big-endian count of
                // microseconds per quarter note. Example: bytes 07 A1 20 give 500000.
                if (status[7] == 'f' && message[1] == 0x51) {
                    int lengthBytes = message[2];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    for (int i = 0; i < lengthBytes; i++) {
                        outputStream.write(message[3 + i]);
                    }
                    return new ChangeTempoEvent(midiEvent.getTick(), track, new BigInteger(outputStream.toByteArray()).intValue());
                }
        }
        // Other 0xF messages fall out of the switch to here, as do other types such as control
        // change.
        return new NullEvent(midiEvent.getTick(), track);
    }

    /**
     * A track still marked playing is left alone; its async loop clears the flag itself when it
     * ends.
     */
    public void startSequence(Player player) {
        for (PluginTrack track : tracks) {
            if (!track.isPlaying) {
                track.startTrack(player);
            }
        }
    }

    public String getSongName() {
        return songName;
    }

    static {
        // Sixteen note block sounds; each one's position in this list is its index.
        instruments.add(Sound.BLOCK_NOTE_BLOCK_BANJO);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_BELL);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_BASS);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_HAT);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_HARP);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_FLUTE);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_BASEDRUM);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_BIT);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_CHIME);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_COW_BELL);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_GUITAR);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_PLING);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_SNARE);
        instruments.add(Sound.BLOCK_NOTE_BLOCK_XYLOPHONE);
    }
}
