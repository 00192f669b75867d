/*
 * Holds a MidiSong step setting that is chosen in a MidiSongInventory, which receives this
 * parameter along with the item, owner and previous inventory.
 */
package me.synedex.customitems.steps.parameters;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.presets.midi.MidiSongInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.midi.MidiSong;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MidiSongParameter extends StepParameter<MidiSong> {
    public MidiSongParameter(ItemStack itemStack, String valueName, MidiSong startValue) {
        super(itemStack, valueName, startValue);
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory) {
        return new MidiSongInventory(customItem, owner, lastInventory, this);
    }

    @Override
    public ItemStack getUpdatedItemStack() {
        // Returns the button it was built with unchanged, so unlike the other parameters the icon
        // and label do not show which song is selected.
        return itemStack;
    }
}
