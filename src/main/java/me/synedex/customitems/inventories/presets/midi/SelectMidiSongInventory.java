/*
 * Lists the entries of FileManager.midiDir as jukebox buttons in a 54-slot menu. Clicking one
 * loads that file as a MIDI song into the shared parameter, saves the custom item and reopens the
 * previous menu. File names are read once, in the constructor, so files added while this menu
 * exists do not appear in it. A name's position in the list is also its slot number, which is how
 * a clicked slot maps back to a file.
 */
package me.synedex.customitems.inventories.presets.midi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.parameters.MidiSongParameter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectMidiSongInventory extends CustomInventory {

    MidiSongParameter midiSongParameter;

    /**
     * Keeps the order returned by listFiles at construction; entry i is drawn in slot i and loaded
     * when slot i is clicked.
     */
    List<String> fileNames = new ArrayList<>();

    public SelectMidiSongInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, MidiSongParameter midiSongParameter) {
        super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
        this.midiSongParameter = midiSongParameter;

        File[] files = FileManager.midiDir.listFiles();

        for (File file : files) {
            fileNames.add(file.getName());
        }
    }

    @Override
    public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
        // Unused slots hold no item, so this guard stops a click on them from being looked up in
        // fileNames.
        if (clickedItem == null)
            return;

        String clickedString = fileNames.get(slot);

        // The item is saved before returning, so the new song is stored by the time lastInventory
        // is reopened.
        midiSongParameter.setValue(FileManager.loadMidiSong(clickedString));
        FileManager.saveCustomItem(customItem);
        open(lastInventory);
    }

    @Override
    public void updateInventoryView() {
        inventory.clear();
        for (String songFile : fileNames) {
            // indexOf returns the first equal name, and names within one directory are distinct,
            // so each file gets its own slot.
            inventory.setItem(fileNames.indexOf(songFile), InventoryUtil.createItemStack(Material.JUKEBOX, String.format("§l%s", songFile)));
        }
    }
}
