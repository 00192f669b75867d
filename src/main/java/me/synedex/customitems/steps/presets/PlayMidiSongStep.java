/*
 * Holds a single song parameter and, when executed, starts that song's sequence for the player.
 * Editing opens the same BaseStepInventory used by the other steps here.
 */
package me.synedex.customitems.steps.presets;

import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.midi.MidiSong;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.MidiSongParameter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayMidiSongStep extends Step {

	public PlayMidiSongStep(MidiSong midiSong) {
		super(StepType.PLAY_MIDI_SONG);

		stepParameters.add(new MidiSongParameter(InventoryUtil.createItemStack(Material.JUKEBOX, "§lSong"),"song_name", midiSong));
	}

	@Override
	public void executeStep(Event event, Player player) throws InterruptedException {
		// Index 0 is the only parameter, added in the constructor under the value name song_name.
		final MidiSongParameter midiSongParameter = (MidiSongParameter) stepParameters.get(0);
		// Any timing of playback is left to MidiSong. This step adds no wait or cancel of its own
		// and returns once startSequence returns.
		midiSongParameter.getValue().startSequence(player);
	}

	@Override
	public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
		return new BaseStepInventory(customItem,owner,lastInventory,action,this);
	}
}
