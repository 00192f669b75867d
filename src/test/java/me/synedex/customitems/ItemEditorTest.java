/*
 * These tests drive the item editor menus through the test server's text commands and check both
 * the printed results and the saved JSON file. Clicks are menu slot numbers, so each test depends
 * on the slot layout of the config, editor, material, enchantment and lore menus. The tests cover
 * opening each editor from the config menu, getting a copy of the item, and deletion. They also
 * check that changes are written to customitems/custom/<name>.json and survive a restart, and that
 * invalid actions are refused without changing the file.
 */
package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ItemEditorTest extends ServerTest {

    /** The slot of the first printed menu line that contains text. */
    static int slotOf(List<String> output, String text) {
        // Only lines printed by a "view" command are searched, and the first match wins, so text
        // shared by two slots gives the lower-printed one.
        for (String line : output) {
            // The two-space indent selects slot lines such as "  3: BARRIER ..." and skips other
            // printed lines like "Alex sees: ...", which also contain a colon.
            if (line.startsWith("  ") && line.contains(text)) {
                // For "  3: BARRIER \"§4§lDelete\"", trim gives "3: BARRIER ..." and the split on
                // ':' leaves "3", so the slot is 3.
                return Integer.parseInt(line.trim().split(":")[0]);
            }
        }
        // Failing with the whole output shows which menu was actually open when the expected slot
        // is missing.
        throw new AssertionError("no slot with " + text + " in:\n" + String.join("\n", output));
    }

    @Test
    void configMenuOpensTheEditorsGivesACopyAndDeletes() throws Exception {
        start();
        run("join Alex", "Alex /customitems create Sword");

        // Slot 1 of the config menu hands out the item; a new item is a STICK, and it lands in the
        // first free slot, 0.
        assertPrinted(run("Alex click 1"), "Alex receives STICK in slot 0");
        // A number key over a menu slot neither takes its item nor clicks it.
        assertPrinted(run("Alex key 3 2", "wait 100", "Alex view"), "  3: BARRIER \"§4§lDelete\"");
        // Slot 0 leads to the editor, recognised by its Modify Lore button in slot 1.
        assertPrinted(run("Alex click 0", "Alex view"), "  1: FEATHER \"§lModify Lore\"");
        run("Alex close");
        // Slot 2 leads to the action list, whose first entry is the RIGHT_CLICK_AIR trigger.
        assertPrinted(run("Alex click 2", "Alex view"), "  0: RED_STAINED_GLASS_PANE \"RIGHT_CLICK_AIR\"");
        run("Alex close");

        // The edit command after the delete proves the item is gone from the loaded items and not
        // just from disk.
        List<String> output = run("Alex click 3", "wait 100", "Alex view", "Alex /customitems edit Sword");
        assertPrinted(output, "Alex has no menu open");
        assertPrinted(output, "Alex sees: An item with this name doesn't exist");
        assertFalse(file("customitems/custom/Sword.json").exists());
    }

    @Test
    void editorChangesAreSavedAndStillThereAfterARestart() throws Exception {
        start();
        run("join Alex", "Alex /customitems create Sword",
                "Alex click 0", "Alex click 0", "Alex cursor DIAMOND_SWORD", "Alex click 4");
        // The JSON file is read before any menu is closed, so the material change must already
        // have been written.
        assertTrue(itemJson("Sword").contains("\"material\":\"DIAMOND_SWORD\""), itemJson("Sword"));
        // The name is set to §6Excalibur through chat. Two lore lines are then added by chat and
        // one is removed, which leaves only "second line".
        run("Alex click 3",
                "Alex click 2", "Alex chat §6Excalibur",
                "Alex click 0", "Alex click 1", "Alex click 0", "Alex chat first line",
                "Alex click 0", "Alex click 1", "Alex click 0", "Alex chat second line",
                "Alex click 0", "Alex click 1", "Alex click 1", "Alex click 0");
        assertTrue(itemJson("Sword").contains("\"lore\":[\"second line\"]"), itemJson("Sword"));
        run("Alex close", "Alex close");
        // The enchantment menu lists one book per enchantment, so the sharpness slot is looked up
        // rather than hard-coded.
        int sharpness = slotOf(run("Alex click 4", "Alex view"), "{sharpness=1}");
        // Three clicks on slot 8 and one on slot 0 leave sharpness at 2, as the next view shows.
        run("Alex click " + sharpness, "Alex click 8", "Alex click 8", "Alex click 8", "Alex click 0", "Alex close");
        assertPrinted(run("Alex view"), "  " + sharpness + ": ENCHANTED_BOOK enchantments {sharpness=2}");
        run("Alex close", "Alex close", "Alex close");

        // After the restart, the give output can only come from the JSON reloaded from disk.
        restart();
        assertPrinted(run("join Alex", "Alex /customitems give Sword Alex"),
                "Alex receives DIAMOND_SWORD \"§6Excalibur\" lore [second line] enchantments {sharpness=2} unbreakable in slot 0");
    }

    @Test
    void editorMenusRefuseWhatTheyCannotDo() throws Exception {
        Files.createDirectories(file("customitems/custom").toPath());
        // One "line" plus 53 copies makes 54 lore lines, the maximum, so any further line must be
        // refused.
        String lore = "[\"line\"" + String.join("", Collections.nCopies(53, ",\"line\"")) + "]";
        // The file is written before start so that it is loaded with the others when the plug-in
        // starts.
        Files.writeString(file("customitems/custom/Sword.json").toPath(), "{\"name\":\"Sword\",\"item\":{\"material\":\"STICK\","
                + "\"lore\":" + lore + ",\"name\":null,\"item_name\":\"Sword\",\"enchantments\":{}},\"actions\":{}}");
        start();
        run("join Alex", "Alex /customitems edit Sword", "Alex click 0");

        // The material menu without an item on the cursor stays open and changes nothing.
        run("Alex click 0", "Alex view");
        List<String> output = run("Alex click 3", "wait 100", "Alex view");
        // No "opens menu" line means the click did not go back to the editor.
        assertNotPrinted(output, "Alex opens menu \"Sword\" (9 slots)");
        assertPrinted(output, "  3: WHITE_STAINED_GLASS_PANE \"§lDrag the item here!\"");
        run("Alex close");

        // Lowering an enchantment the item does not have keeps it at level 0.
        int sharpness = slotOf(run("Alex click 4", "Alex view"), "{sharpness=1}");
        assertPrinted(run("Alex click " + sharpness, "Alex click 0", "Alex view"), "  4: BARRIER");
        run("Alex close", "Alex close");

        // A 55th lore line is refused; clearing all lines makes room.
        assertPrinted(run("Alex click 1", "Alex click 0"), "Alex sees: Maximum numbers of lines reached (54)");
        // The same clicks that refused a line reach the lore menu, where slot 2 clears the lore.
        run("Alex /customitems edit Sword", "Alex click 0", "Alex click 1", "Alex click 2");
        String json = itemJson("Sword");
        // Only the lore changed: the refused material and enchantment actions left the other
        // fields as they were written.
        assertTrue(json.contains("\"material\":\"STICK\"") && json.contains("\"lore\":[]") && json.contains("\"enchantments\":{}"), json);
    }
}
