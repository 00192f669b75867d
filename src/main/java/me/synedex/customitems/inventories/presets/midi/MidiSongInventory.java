/*
 * Shows a nine-slot menu whose slot 0 reflects a MidiSongParameter. When no song is set, the slot
 * holds paper asking for a choice; otherwise it holds a jukebox labeled with the song name.
 * Clicking slot 0 opens a SelectMidiSongInventory bound to the same parameter, with this menu as
 * its previous inventory, so the selection screen writes into the parameter shown here.
 */
package me.synedex.customitems.inventories.presets.midi;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.MidiSongParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MidiSongInventory extends CustomInventory {

    MidiSongParameter midiSongParameter;

    public MidiSongInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, MidiSongParameter midiSongParameter) {
        super(customItem, Bukkit.createInventory(owner, 9, customItem.getName()), owner, lastInventory);
        this.midiSongParameter = midiSongParameter;
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // Only slot 0 reacts; clicks on any other slot fall through the switch and do nothing.
        switch (slot) {
            case 0 -> open(new SelectMidiSongInventory(customItem, owner, this, midiSongParameter));
        }
    }

    @Override
    public void updateInventoryView() {
        // Clearing first keeps a stale item from surviving when the entry switches between paper
        // and jukebox.
        inventory.clear();
        if (midiSongParameter.getValue() == null) {
            inventory.setItem(0, InventoryUtil.createItemStack(Material.PAPER, "§lChoose a song"));
        } else {
            inventory.setItem(0, InventoryUtil.createItemStack(Material.JUKEBOX,
                    String.format("§lCurrent: %s", midiSongParameter.getValue().getSongName())));
        }
    }
}
