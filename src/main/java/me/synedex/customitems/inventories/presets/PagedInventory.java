/*
 * Generic picker that shows a list of values 45 per page in slots 0 to 44. Slot 45 goes to the
 * previous page and slot 53 to the next. The page field selects the window from page*45 up to the
 * smaller of (page+1)*45 and the list size. Clicking a value stores it in the step parameter,
 * saves the custom item and reopens lastInventory.
 */
package me.synedex.customitems.inventories.presets;

import java.util.List;

import me.synedex.customitems.FileManager;
import me.synedex.customitems.inventories.CustomInventory;
import me.synedex.customitems.inventories.InventoryUtil;
import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.steps.StepParameter;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class PagedInventory<T> extends CustomInventory {

	/**
	 * Zero-based page index, changed only by the two navigation slots.
	 */
	int page = 0;
	List<T> values;
	StepParameter<T> stepParameter;

	public PagedInventory(CustomItem customItem, Player owner, CustomInventory lastInventory, StepParameter<T> stepParameter, List<T> values) {
		super(customItem, Bukkit.createInventory(owner, 54, customItem.getName()), owner, lastInventory);
		this.values = values;
		this.stepParameter = stepParameter;
	}

	@Override
	public void handleClick(int slot, ItemStack clickedItem, ItemStack heldItem, InventoryClickEvent event) {
		if (clickedItem == null) return;

		switch (slot) {
		case 45:
			if (page - 1 < 0) return;
			page--;
			updateInventoryView();
			return;
		case 53:
			// Moves forward only while values remain past the current page. With 100 values, page
			// 1 ends at 90 and 90 < 100, so page 2 opens and shows 90 to 99. From page 2, 135 >=
			// 100 stops it.
			if ((page + 1) * 45 >= values.size()) return;
			page++;
			updateInventoryView();
			return;
		default: {
			List<T> subList;

			// A short last page is cut off at the list size. For example, 100 values on page 2
			// give subList(90, 100).
			if (values.size() < ((page + 1) * 45))
				subList = values.subList(page * 45, values.size());
			else
				subList = values.subList(page * 45, (page + 1) * 45);

			// The slot is an index within the current window, so slot 3 on page 2 picks element 93
			// of the full list.
			stepParameter.setValue(subList.get(slot));

			FileManager.saveCustomItem(customItem);

			open(lastInventory);
		}
		}
	}

	@Override
	public void updateInventoryView() {
		inventory.clear();

		List<T> subList;

		if (values.size() < ((page + 1) * 45))
			subList = values.subList(page * 45, values.size());
		else
			subList = values.subList(page * 45, (page + 1) * 45);

		subList.forEach(paramValue -> {
			// Labels come from getName() for potion effect types and from toString() otherwise.
			// The text is lowercased, underscores become spaces and the first letter is
			// capitalized, so NIGHT_VISION becomes "Night vision".
			if (paramValue instanceof PotionEffectType) {
				PotionEffectType potionEffectType = (PotionEffectType) paramValue;

				String name = StringUtils.capitalize(potionEffectType.getName().toLowerCase().replaceAll("_", " "));

				// indexOf returns the first equal element, so each value's slot is its position in
				// the window.
				inventory.setItem(subList.indexOf(paramValue), InventoryUtil.createItemStack(Material.PAPER, String.format("§l%s", name)));
			} else {
				String name = StringUtils.capitalize(paramValue.toString().toLowerCase().replaceAll("_", " "));

				inventory.setItem(subList.indexOf(paramValue), InventoryUtil.createItemStack(Material.PAPER, String.format("§l%s", name)));
			}
		});

		ItemStack nextPage = InventoryUtil.createItemStack(Material.GREEN_STAINED_GLASS_PANE, "§2§lNext page");
		ItemStack previousPage = InventoryUtil.createItemStack(Material.RED_STAINED_GLASS_PANE, "§4§lPrevious page");

		inventory.setItem(53, nextPage);
		inventory.setItem(45, previousPage);

	}

}
