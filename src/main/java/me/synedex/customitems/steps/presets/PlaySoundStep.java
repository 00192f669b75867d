/*
 * Plays one sound to the executing player, using volume, pitch and sound parameters stored in that
 * order. executeStep reads them back by index and cast, so the constructor's order is a contract
 * with it. Volume and pitch are held as whole numbers and widened to float when passed to Bukkit,
 * so a fractional pitch cannot be set through this step.
 */
package me.synedex.customitems.steps.presets;

import me.synedex.customitems.actions.Action;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.inventories.steps.BaseStepInventory;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.Step;
import me.synedex.customitems.steps.StepType;
import me.synedex.customitems.steps.parameters.IntegerParameter;
import me.synedex.customitems.steps.parameters.SoundParameter;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlaySoundStep extends Step {

    public PlaySoundStep( int volume, int pitch, Sound sound) {
        super(StepType.PLAY_SOUND);


        stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.NOTE_BLOCK, "Volume"),"volume", volume));
        stepParameters.add(new IntegerParameter(InventoryUtil.createItemStack(Material.NOTE_BLOCK, "Pitch" ),"pitch", pitch));
        stepParameters.add(new SoundParameter(InventoryUtil.createItemStack(Material.JUKEBOX, "Sound"), "sound", sound));
    }

    @Override
    public void executeStep(Event event, Player player) throws InterruptedException {
        IntegerParameter volumeParameter = (IntegerParameter) stepParameters.get(0);
        IntegerParameter pitchParameter = (IntegerParameter) stepParameters.get(1);
        SoundParameter soundParameter = (SoundParameter) stepParameters.get(2);

        // This overload plays the sound at the player entity's position, heard by that player
        // only. The values are read on every call, so changes to the parameters apply from the
        // next run.
        player.playSound(player, soundParameter.getValue(), volumeParameter.getValue(), pitchParameter.getValue());
    }

    @Override
    public CustomInventory getInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, Action action) {
        return new BaseStepInventory(customItem,owner,lastInventory,action,this);
    }
}
