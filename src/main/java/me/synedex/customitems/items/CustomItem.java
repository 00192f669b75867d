/*
 * Models a configurable item: an ItemStack tagged with the item's name in its persistent data,
 * plus at most one Action per EventType. Incoming events are routed by type to their action, which
 * is advanced one step per event unless it is still executing. toJson and fromJson convert the
 * item and its actions to and from JSON maps, with the two item-stack helpers handling material,
 * display name, lore, unbreakable flag, name tag and enchantments. The step helpers look up an
 * action by its event type, so an action for that type must already be registered.
 */
package me.synedex.customitems.items;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.synedex.customitems.CustomItems;
import me.synedex.customitems.actions.Action;
import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.events.EventType;
import me.synedex.customitems.serializers.JsonSerializable;
import me.synedex.customitems.steps.AreaStep;
import me.synedex.customitems.steps.Step;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CustomItem implements JsonSerializable {
    /**
     * Keyed by event type, so adding a second action for the same type replaces the first.
     */
    HashMap<EventType, Action> actions = new HashMap();
    ItemStack itemStack;

    String name;

    public static final NamespacedKey nameKey = new NamespacedKey(CustomItems.plugin, "name");


    /**
     * Alters the meta of the passed ItemStack itself, so the caller's stack also carries the name
     * tag afterwards.
     */
    public CustomItem(ItemStack itemStack, String name) {
        this.itemStack = itemStack;
        this.name = name;

        ItemMeta itemStackMeta = this.itemStack.getItemMeta();

        // Tagged with nameKey, so stacks can be matched back to this item by name.
        itemStackMeta.getPersistentDataContainer().set(nameKey, PersistentDataType.STRING, name);
        this.itemStack.setItemMeta(itemStackMeta);
    }

    /**
     * Adds a new action to the custom item
     * This action is executed when a certain event is called on the custom item
     *
     * @param eventType The event type which executes the action
     * @param action    The action to execute
     */
    public void addAction(EventType eventType, Action action) {
        actions.put(eventType, action);
    }

    /**
     * Executes actions based on the passed eventType
     * The eventType are specific to a certain playerEvent which was intercepted from the player
     *
     * @param type The eventType to execute
     * @param event The playerEvent
     */

    public void handleEvent(EventType type, Event event, Player player) {
        if (!actions.containsKey(type))
            return;
        // While the action is still running, events of this type are dropped rather than queued.
        if (actions.get(type).isExecuting())
            return;
        // Each event advances the action by a single step, not through all of its steps.
        actions.get(type).executeNextStep(event, player);
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public String getName() {
        return name;
    }

    @Override
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        HashMap<String, Object> actions = new HashMap<>();

        // Event types become plain string keys; fromJson ignores these keys and takes each type
        // from the action's own JSON through getEventType.
        this.actions.forEach((key, value) ->
                actions.put(key.toString(), value.toJson()));

        jsonMap.put("actions", actions);
        jsonMap.put("name", name);
        jsonMap.put("item", itemStackToJson(itemStack));
        return jsonMap;
    }

    public String getJsonString() {
        JSONObject jsonObject = new JSONObject(toJson());
        return jsonObject.toJSONString();
    }

    public static CustomItem fromJson(String jsonString) throws ParseException {
        JSONParser jsonParser = new JSONParser();

        // json-simple parses objects as JSONObject, which extends HashMap, so these casts hold;
        // numbers come back as Long.
        HashMap<String, Object> jsonMap = (HashMap<String, Object>) jsonParser.parse(jsonString);

        String name = (String) jsonMap.get("name");

        HashMap<String, Object> actions = (HashMap<String, Object>) jsonMap.get("actions");

        // The item is built before its actions so each Action.fromJson call can be given it as the
        // owner.
        CustomItem toReturn = new CustomItem(getItemStackFromJson((HashMap<String, Object>) jsonMap.get("item")), name);

        actions.keySet().forEach(key ->
        {
            Action newAction = Action.fromJson((HashMap<String, Object>) actions.get(key), toReturn);
            toReturn.addAction(newAction.getEventType(), newAction);
        });

        return toReturn;
    }

    public static ItemStack getItemStackFromJson(HashMap<String, Object> itemStackJson) {
        // The amount is always 1, because itemStackToJson does not store the stack size.
        ItemStack toReturn = new ItemStack(Material.valueOf((String) itemStackJson.get("material")), 1);

        ItemMeta itemMeta = toReturn.getItemMeta();

        itemMeta.setDisplayName((String) itemStackJson.get("name"));

        itemMeta.setLore((List<String>) itemStackJson.get("lore"));

        // Files saved before the flag was written have no "unbreakable" key and load as breakable.
        itemMeta.setUnbreakable(Boolean.TRUE.equals(itemStackJson.get("unbreakable")));

        // The tag comes from "item_name", which is separate from the display name set above.
        itemMeta.getPersistentDataContainer().set(nameKey, PersistentDataType.STRING, (String) itemStackJson.get("item_name"));

        HashMap<String, Long> enchantmentsJson = (HashMap<String, Long>) itemStackJson.get("enchantments");

        // The meta is applied before the enchantments are added, because applying this older meta
        // afterwards would replace them.
        toReturn.setItemMeta(itemMeta);

        for (Map.Entry<String, Long> entry : enchantmentsJson.entrySet()) {
            // Keys hold only the key part written by itemStackToJson, without a namespace.
            Enchantment enchantment = new EnchantmentWrapper(entry.getKey()).getEnchantment();

            // toIntExact throws ArithmeticException for a level outside the int range; the unsafe
            // add accepts levels above the normal maximum.
            toReturn.addUnsafeEnchantment(enchantment, Math.toIntExact(entry.getValue()));
        }

        return toReturn;
    }

    public static HashMap<String, Object> itemStackToJson(ItemStack itemStack) {
        HashMap<String, Object> itemJson = new HashMap<>();

        itemJson.put("material", itemStack.getType().toString());
        itemJson.put("name", itemStack.getItemMeta().getDisplayName());
        itemJson.put("lore", itemStack.getItemMeta().getLore());
        itemJson.put("unbreakable", itemStack.getItemMeta().isUnbreakable());
        // Holds null when the stack carries no name tag.
        itemJson.put("item_name", itemStack.getItemMeta().getPersistentDataContainer().get(nameKey, PersistentDataType.STRING));

        HashMap<String, Object> enchantments = new HashMap<>();

        itemStack.getEnchantments().forEach((enchantment, level) -> {
            // Only the key part of the enchantment key is stored; the namespace is dropped.
            enchantments.put(enchantment.getKey().getKey(), level);
        });

        itemJson.put("enchantments", enchantments);

        return itemJson;
    }

    public HashMap<EventType, Action> getActions() {
        return actions;
    }

    public Action getAction(EventType eventType) {
        return actions.get(eventType);
    }

    public Step getStep(Action action, Step step) {
        // Uses the action registered for the given action's event type, not the passed instance,
        // so the step is taken from this item's own action.
        return actions.get(action.getEventType()).getStep(step);
    }

    public AreaStep getAreaStep(Action action, Step step) {
        // Throws ClassCastException when the found step is not an AreaStep.
        return ((AreaStep) actions.get(action.getEventType()).getStep(step));
    }

    public void addStep(Action action, Step step) {
        actions.get(action.getEventType()).addStep(step);
    }

    public void addStep(EventType eventType, Step step) {
        actions.get(eventType).addStep(step);
    }

    public void deleteStep(Action action, Step step) {
        actions.get(action.getEventType()).removeStep(step);
    }

    public void deleteStep(EventType eventType, Step step) {
        actions.get(eventType).removeStep(step);
    }

    public void deleteAction(Action action) {
        actions.remove(action.getEventType());
    }

    public void setAreaEffect(Action action, AreaStep areaStep, AreaEffect areaEffect) {
        ((AreaStep) actions.get(action.getEventType()).getStep(areaStep)).setAreaEffect(areaEffect);
    }

    public CustomItem cloneShallow() {
        // Copies only the stack and the name; the constructor tags the copied stack again, and no
        // actions are carried over.
        return new CustomItem(itemStack.clone(), name);
    }

    @Override
    public CustomItem clone() {
        CustomItem copy = cloneShallow();

        for (Map.Entry<EventType, Action> entry : actions.entrySet()) {
            Action newAction = entry.getValue().clone();
            // Each cloned action is pointed at the copy, so it refers to the copy rather than to
            // this item.
            newAction.setCustomItem(copy);
            copy.addAction(entry.getKey(), newAction);
        }

        return copy;
    }
}
