// Stand-in for the Minecraft server's Bukkit API (see README): the note-block instruments the
// plug-in names.
package org.bukkit;

public enum Instrument {
    BASS_GUITAR, PLING, BELL
}
