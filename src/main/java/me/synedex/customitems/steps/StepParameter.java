package me.synedex.customitems.steps;

import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.items.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Parameter of a step
 * 
 * @param <T>
 *            - Class type
 */
public abstract class StepParameter<T> {

	// Input item (for GUI)
	public ItemStack itemStack;

	// Name of the value (for GUI)
	String valueName;

	// Actual value
	public T value;

	/**
	 * @param itemStack
	 *            - GUI Input item (for GUI)
	 * @param valueName
	 *            - Name of the value (for GUI)
	 * @param startValue
	 *            - Start value of the param
	 */
	public StepParameter(ItemStack itemStack, String valueName, T startValue) {
		this.itemStack = itemStack;
		// valueName is the JSON key used by Step.toJson and must match the key StepType.getStep
		// reads for this step type.
		this.valueName = valueName;
		this.value = startValue;
	}

	/**
	 * Returns the parameter GUI
	 * 
	 * @param item
	 *            - Current selected item
	 * @param player
	 *            - Current Player
	 * @param old
	 *            - Previous GUI
	 * @return GUI with parameter
	 */
	public abstract CustomInventory getInventory(CustomItem item,
			Player player, CustomInventory old);

	/**
	 * @return - Item in inventory with its current parameter
	 */
	public abstract ItemStack getUpdatedItemStack();

	public String getValueName() {
		return valueName;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		// No checks; value is also a public field and may be set directly, including to null.
		this.value = value;
	}

}
