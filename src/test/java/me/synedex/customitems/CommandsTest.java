/*
 * Server tests of the /customitems sub-commands, run as scripted players whose chat, menu and
 * completion lines are checked. startWith writes one item file per name before start, so those
 * items exist from the beginning. The tests cover help paging, create, edit, the paged list menu
 * and give. They also cover tab completion, the permission refusal and the reply to an unknown
 * sub-command.
 */
package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    void startWith(String... names) throws Exception {
        Files.createDirectories(file("customitems/custom").toPath());
        for (String name : names) {
            // Written before start() so the plugin finds the items as it starts.
            Files.writeString(file("customitems/custom/" + name + ".json").toPath(), StartTest.item(name));
        }
        start();
    }

    static List<String> sticks(List<String> output) {
        // Menu views show one line per slot as number, material and name; this keeps the STICK
        // lines, the items made on a stick.
        return output.stream().filter(line -> line.matches(" +\\d+: STICK.*")).toList();
    }

    @Test
    void helpListsFourSubCommandsAPageAndAnswersABadPage() throws Exception {
        start();
        List<String> output = run("join Alex", "Alex /customitems help", "Alex /customitems help 2",
                "Alex /customitems help two", "Alex /customitems help 3");

        assertPrinted(output, "Alex sees: §6§lCustomItems help (page 1/2)");
        assertPrinted(output, "Alex sees: §e/customitems help <page>§r: Shows the help page");
        assertPrinted(output, "Alex sees: §e/customitems list§r: Shows you all the items that you have");
        assertPrinted(output, "Alex sees: §6§lCustomItems help (page 2/2)");
        assertPrinted(output, "Alex sees: §e/customitems give <customitem> <player>§r: Gives a custom item to a player");
        // Five sub-commands give pages of 4 and 1, so pages 1 and 2 together show five usage
        // lines.
        assertEquals(5, output.stream().filter(line -> line.startsWith("Alex sees: §e/customitems ")).count());
        assertPrinted(output, "Alex sees: The page must be a number");
        // Page 3 is past the last of the 2 pages.
        assertPrinted(output, "Alex sees: There is no page 3, the pages go from 1 to 2");
    }

    @Test
    void createSavesTheItemAndOpensItsMenuOnceANewNameIsGiven() throws Exception {
        start();
        List<String> output = run("join Alex", "Alex /customitems create", "Alex /customitems create Sword",
                "Alex view", "Alex close", "Alex /customitems create Sword");

        // Create with no name answers with its usage.
        assertPrinted(output, "Alex sees: Correct usage: /customitems create <name>");
        assertPrinted(output, "Alex opens menu \"Sword\" (9 slots)");
        assertPrinted(output, "  1: GREEN_CONCRETE \"§2§lGet Item\"");
        // The new item is saved at once, on a plain STICK.
        assertTrue(itemJson("Sword").startsWith("{\"name\":\"Sword\",\"item\":{\"material\":\"STICK\""), itemJson("Sword"));
        // A second create with the same name is refused.
        assertPrinted(output, "Alex sees: An item with this name already exists");
    }

    @Test
    void editOpensTheMenuOfAKnownItemOnly() throws Exception {
        startWith("Wand");
        List<String> output = run("join Alex", "Alex /customitems edit Staff", "Alex /customitems edit Wand", "wait 100");

        assertPrinted(output, "Alex sees: An item with this name doesn't exist");
        assertPrinted(output, "Alex opens menu \"Wand\" (9 slots)");
    }

    @Test
    void listShowsFortyFiveItemsAPageAndOpensTheClickedOne() throws Exception {
        // 46 items: 45 fill the first page and one is left for the second.
        startWith(IntStream.range(0, 46).mapToObj(i -> "Item" + i).toArray(String[]::new));
        List<String> first = run("join Alex", "Alex /customitems list", "Alex view");
        List<String> second = run("Alex click 53", "Alex view");
        List<String> back = run("Alex click 45", "Alex view");

        assertPrinted(first, "Alex opens menu \"Alex\" (54 slots)");
        // Slots 45 and 53 of the 54 hold the page buttons, leaving 0 to 44 for items.
        assertPrinted(first, "  45: RED_STAINED_GLASS_PANE \"§4§lPrevious Page\"");
        assertPrinted(first, "  53: GREEN_STAINED_GLASS_PANE \"§2§lNext Page\"");
        assertEquals(45, sticks(first).size());
        assertEquals(45, sticks(back).size());
        String last = sticks(second).get(0);
        assertEquals(1, sticks(second).size());
        assertTrue(last.startsWith("  0: STICK \"Item"), last);
        // The item on page 2 is not among the first 45.
        assertFalse(first.contains(last), last);

        List<String> opened = run("Alex click 53", "Alex click 0", "wait 100");
        // Clicking that item opens its menu, titled with the quoted part of its list line.
        assertPrinted(opened, "Alex opens menu " + last.substring(last.indexOf('"')) + " (9 slots)");
    }

    @Test
    void giveHandsACopyToAnOnlinePlayerOnly() throws Exception {
        startWith("Wand");
        List<String> output = run("join Alex", "join Bob", "Alex /customitems give Wand",
                "Alex /customitems give Staff Bob", "Alex /customitems give Wand Carl",
                "Alex /customitems give Wand Bob", "Bob inv");

        assertPrinted(output, "Alex sees: Correct usage: /customitems give <customitem> <player>");
        assertPrinted(output, "Alex sees: An item with this name doesn't exist");
        assertPrinted(output, "Alex sees: This player is not online");
        // Only Bob, the named player, gets the item; Alex, who ran the command, gets none.
        assertNotPrinted(output, "Alex receives STICK in slot 0");
        assertPrinted(output, "Bob receives STICK in slot 0");
        assertEquals(List.of("Bob holds slot 0", "  0: STICK"), output.subList(output.size() - 2, output.size()));
    }

    @Test
    void tabCompletesSubCommandsThenItemsThenPlayers() throws Exception {
        startWith("Wand");
        List<String> output = run("join Alex", "join Bob", "Alex tab customitems ", "Alex tab customitems e",
                "Alex tab customitems give ", "Alex tab customitems give Wand ");

        // An empty word lists every sub-command in registration order.
        assertPrinted(output, "Alex sees completions [help, create, edit, list, give]");
        // Prefix match only: help contains an e but does not start with one.
        assertPrinted(output, "Alex sees completions [edit]");
        assertPrinted(output, "Alex sees completions [Wand]");
        // After give and an item name, online player names are offered.
        assertPrinted(output, "Alex sees completions [Alex, Bob]");
    }

    @Test
    void aPlayerWithoutPermissionIsRefusedAndAnUnknownSubCommandAnswered() throws Exception {
        start();
        // Bob is deopped so that he lacks the permission the create sub-command needs.
        List<String> output = run("join Alex", "join Bob", "deop Bob", "Bob /customitems create Axe",
                "Alex /customitems forge Axe");

        assertPrinted(output, "Bob sees: You don't have permission to use this command");
        // The refusal comes before the sub-command runs, so no item file is written.
        assertFalse(file("customitems/custom/Axe.json").exists());
        assertPrinted(output, "Alex sees: Unknown sub-command, see /customitems help");
    }
}
