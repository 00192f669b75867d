/*
 * Server tests for item actions. Items are built either through the menus with scripted clicks, or
 * by writing their JSON file directly with save. The tests then drive events such as clicks, hits
 * and block breaks, and check the lines each run returns. The helpers sound and hears give the
 * step JSON for a sound and the line expected when it plays. spawned and numbers pull entity ids
 * and coordinates out of that output.
 */
package me.synedex.customitems;

import static me.synedex.customitems.ItemEditorTest.slotOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

class ActionsTest extends ServerTest {

    /** Saves a BLAZE_ROD item with these actions, each written as EVENT=[steps], quotes as '. */
    void save(String name, String... actions) throws Exception {
        // Single quotes are swapped for double quotes just before writing, so a name or value
        // holding ' would turn into " as well.
        StringBuilder json = new StringBuilder("{'name':'" + name + "','item':{'material':'BLAZE_ROD','lore':null,'name':null,'item_name':'"
                + name + "','enchantments':{}},'actions':{");
        for (String action : actions) {
            String event = action.substring(0, action.indexOf('='));
            // A comma goes before each action except the first, which directly follows the opening
            // brace of actions; "LEFT_CLICK_AIR=[x]" adds
            // "LEFT_CLICK_AIR":{"event":"LEFT_CLICK_AIR","steps":[x]}.
            json.append(json.charAt(json.length() - 1) == '{' ? "" : ",").append("'").append(event).append("':{'event':'")
                    .append(event).append("','steps':").append(action.substring(event.length() + 1)).append("}");
        }
        // The folder is made first because Files.writeString does not create parent folders. The
        // tests call save before start(), so the item exists once the server runs.
        Files.createDirectories(file("customitems/custom").toPath());
        // The final }} closes the actions object and then the root object.
        Files.writeString(file("customitems/custom/" + name + ".json").toPath(), json.append("}}").toString().replace('\'', '"'));
    }

    static String sound(Sound sound) {
        // Volume and pitch are both 1, which is why hears expects 1.0 for each.
        return "{'PLAY_SOUND':{'volume':1,'pitch':1,'sound':'" + sound + "'}}";
    }

    static String hears(Sound sound) {
        // The expected line for a sound heard by Alex at 0.00 64.00 0.00, the spot where these
        // tests' sounds play.
        return "Alex hears " + sound + " volume 1.0 pitch 1.0 at 0.00 64.00 0.00";
    }

    /** The id that the line "world spawns TYPE#id at ..." gives. */
    static String spawned(List<String> output, String type) {
        for (String line : output) {
            if (line.startsWith("world spawns " + type + "#")) {
                // Takes the text between the # and " at ": for "world spawns PIG#7 at 2 64 0" it
                // returns 7.
                return line.substring(("world spawns " + type + "#").length(), line.indexOf(" at "));
            }
        }
        // Fails the test and lists every output line when no such entity was spawned.
        throw new AssertionError("no " + type + " spawned in:\n" + String.join("\n", output));
    }

    static List<double[]> numbers(List<String> output, String pattern) {
        List<double[]> found = new ArrayList<>();
        for (String line : output) {
            // matches() needs the whole line to fit. The pattern must have three groups that parse
            // as doubles, or parseDouble throws.
            Matcher matcher = Pattern.compile(pattern).matcher(line);
            if (matcher.matches()) {
                found.add(new double[]{Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)),
                        Double.parseDouble(matcher.group(3))});
            }
        }
        return found;
    }

    @Test
    void actionManagerMakesActionsAndAddsMovesAndDeletesSteps() throws Exception {
        start();
        run("join Alex", "Alex /customitems create Wand", "Alex click 2");
        List<String> output = run("Alex click 10", "Alex click 0", "Alex click 52", "Alex view");
        assertTrue(output.stream().noneMatch(line -> line.startsWith("log ")), String.join("\n", output));
        // The step list offered here has a self potion effect at slot 9 but no entity effect,
        // which only appears once the event of slot 2 is picked further down.
        assertPrinted(output, "  9: POTION \"§lSelf Potion Effect\"");
        assertTrue(output.stream().noneMatch(line -> line.contains("Apply Entity Effect")), String.join("\n", output));

        // Adds a Play Sound step and a Wait step; the view then lists them in slots 0 and 1.
        run("Alex click 2", "Alex click 52", "Alex click 3", "Alex click 1 right");
        output = run("Alex view");
        assertPrinted(output, "  0: NOTE_BLOCK \"§lPlay Sound\"");
        assertPrinted(output, "  1: CLOCK \"§b§lWait\"");
        run("Alex click 0", "Alex click 8", "Alex close");
        assertPrinted(run("Alex view"), "  0: GREEN_STAINED_GLASS_PANE \"RIGHT_CLICK_AIR\"");
        // Only the WAIT step with its 1000 milliseconds is saved, so the clicks before the close
        // took the Play Sound step out.
        assertTrue(itemJson("Wand").contains("\"steps\":[{\"WAIT\":{\"milliseconds\":1000}}]"), itemJson("Wand"));

        // Slot 2 picks INTERACT_AT_ENTITY, whose step list does include the entity effect.
        run("Alex click 2", "Alex click 52");
        assertPrinted(run("Alex view"), "  5: POTION \"§lApply Entity Effect\"");
        run("Alex close", "Alex click 53", "Alex click 0", "Alex click 53");
        output = run("Alex view");
        assertPrinted(output, "  0: RED_STAINED_GLASS_PANE \"RIGHT_CLICK_AIR\"");
        assertPrinted(output, "  2: RED_STAINED_GLASS_PANE \"INTERACT_AT_ENTITY\"");
        // Both event panes are red and the saved actions object is empty, so the clicks on 53 and
        // 0 deleted every action.
        assertTrue(itemJson("Wand").contains("\"actions\":{}"), itemJson("Wand"));
    }

    @Test
    void stepParametersAreEditedInTheirMenusAndKeptOverARestart() throws Exception {
        start();
        run("join Alex", "Alex /customitems create Wand", "Alex click 2", "Alex click 0",
                "Alex click 52", "Alex click 3", "Alex click 52", "Alex click 6", "Alex click 52", "Alex click 1",
                "Alex click 52", "Alex click 7");

        // Whole numbers: a step below 0 is refused.
        run("Alex click 0", "Alex click 0", "Alex click 0", "Alex click 3", "Alex click 3",
                "Alex click 8", "Alex click 7", "Alex click 6", "Alex click 5");
        assertPrinted(run("Alex view"), "  4: NOTE_BLOCK \"§lVolume: 1111\"");
        // A paged list: the first value of the second page.
        run("Alex close", "Alex click 2", "Alex click 53", "Alex click 0", "Alex close");

        // Text typed in chat.
        assertPrinted(run("Alex click 1", "Alex click 0", "Alex click 0"), "Alex sees: §lInput the new string");
        run("Alex chat say hi", "Alex close", "Alex close");

        // An area: pick a type, then edit its sizes.
        run("Alex click 2", "Alex click 0", "Alex click 8", "Alex click 4", "Alex click 1", "Alex click 5", "Alex close");
        // Slot 1 of the area menu shows height 11, the value the check after the restart finds in
        // the SPIRAL entry.
        assertPrinted(run("Alex view"), "  1: ARROW \"§lHeight: 11\"");
        run("Alex close", "Alex close");

        // A curve offers only the parametric areas.
        run("Alex click 3", "Alex click 0", "Alex click 8");
        List<String> curves = run("Alex view");
        // Exactly four entries, one for each area in AreaType.parametricAreas.
        assertEquals(4, curves.stream().filter(line -> line.startsWith("  ")).count(), String.join("\n", curves));
        run("Alex click " + slotOf(curves, "§lKnot"), "Alex close", "Alex close", "Alex close", "Alex close", "Alex close");

        // Everything below is read after restart(), so it shows what the earlier edits left in the
        // saved file.
        restart();
        run("join Alex", "Alex /customitems edit Wand", "Alex click 2", "Alex click 0");
        String steps = itemJson("Wand");
        // The command typed in chat, both spiral sizes and the knot radius all reached the saved
        // JSON.
        assertTrue(steps.contains("\"command\":\"say hi\"") && steps.contains("\"SPIRAL\":{\"radius\":5,\"height\":11}")
                && steps.contains("{\"KNOT\":{\"radius\":5}}"), steps);
        List<String> sound = run("Alex click 0", "Alex view");
        assertPrinted(sound, "  0: NOTE_BLOCK \"§lVolume: 1111\"");
        // Builds the label the sound menu shows from the enum name: BLOCK_STONE_BREAK would become
        // "Block stone break".
        String name = Sound.values()[45].name().replace('_', ' ').toLowerCase();
        assertPrinted(sound, "  2: JUKEBOX \"§l" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "\"");
    }

    @Test
    void eachEventRunsItsActionUntilTheItemIsPutAway() throws Exception {
        save("Wand",
                "RIGHT_CLICK_AIR=[" + sound(Sound.ENTITY_PLAYER_LEVELUP) + ",{'WAIT':{'milliseconds':400}}," + sound(Sound.ENTITY_EXPERIENCE_ORB_PICKUP) + "]",
                "LEFT_CLICK_AIR=[" + sound(Sound.UI_BUTTON_CLICK) + "]",
                "INTERACT_AT_ENTITY=[" + sound(Sound.ENTITY_PIG_AMBIENT) + "]",
                "DAMAGE_ENTITY=[" + sound(Sound.ENTITY_ARROW_SHOOT) + "]",
                "BREAK_BLOCK=[" + sound(Sound.BLOCK_STONE_BREAK) + "]");
        start();
        // The pig spawns at 2 64 0, and its id is needed to aim the interact and hit commands.
        String pig = spawned(run("join Alex", "spawn PIG 2 64 0", "Alex /customitems give Wand Alex"), "PIG");

        // The 600 ms wait outlasts the 400 ms WAIT step, so the second sound of the right click
        // plays within this run.
        List<String> output = run("Alex rightclick", "Alex rightclick block", "wait 600", "Alex leftclick block",
                "Alex interact " + pig, "Alex hit " + pig, "Alex break", "wait 100");
        // Each action runs on its own thread, so its sound may come before or after the line of the event.
        assertEquals(Stream.of("Alex rightclicks the air: cancelled", hears(Sound.ENTITY_PLAYER_LEVELUP), "Alex rightclicks a block: cancelled",
                hears(Sound.ENTITY_EXPERIENCE_ORB_PICKUP), "Alex leftclicks a block: cancelled", hears(Sound.UI_BUTTON_CLICK),
                "Alex interacts with PIG#" + pig + ": cancelled", hears(Sound.ENTITY_PIG_AMBIENT), "Alex hits PIG#" + pig,
                hears(Sound.ENTITY_ARROW_SHOOT), "Alex breaks a block: cancelled", hears(Sound.BLOCK_STONE_BREAK)).sorted().toList(),
                output.stream().sorted().toList());
        // Sorting hides order, so this checks that the two sounds of the first action play in
        // their listed order.
        assertTrue(output.indexOf(hears(Sound.ENTITY_PLAYER_LEVELUP)) < output.indexOf(hears(Sound.ENTITY_EXPERIENCE_ORB_PICKUP)));

        // Holding another item stops the action before its next step; it starts again from the first.
        output = run("Alex rightclick", "Alex hold 1", "wait 600", "Alex hold 0", "Alex rightclick", "wait 100");
        // The orb pickup sound never plays after the switch to AIR, and the second right click
        // starts again with the level-up sound.
        assertEquals(Stream.of("Alex rightclicks the air: cancelled", hears(Sound.ENTITY_PLAYER_LEVELUP), "Alex holds AIR",
                "Alex holds BLAZE_ROD", "Alex rightclicks the air: cancelled", hears(Sound.ENTITY_PLAYER_LEVELUP)).sorted().toList(),
                output.stream().sorted().toList());
    }

    @Test
    void eachStepDoesItsWorkForThePlayer() throws Exception {
        save("Wand", "RIGHT_CLICK_AIR=[{'LAUNCH_PROJECTILE':{'projectile':'SNOWBALL','speed':2,'count':2,'spread':1000}},"
                        + "{'WAIT':{'milliseconds':100}},"
                        + "{'PLAY_EFFECT':{'area':{'CIRCLE':{'radius':1}},'duration':500,'particle':'FLAME'}},"
                        + sound(Sound.ENTITY_PLAYER_LEVELUP) + ","
                        + "{'APPLY_AREA_EFFECT':{'radius':5,'potion_effect':'SPEED','amplifier':1,'duration':2}},"
                        + "{'SPAWN_AREA_ENTITY':{'entity':'ZOMBIE','area':{'LINE':{'length':2}}}},"
                        + "{'EXECUTE_COMMAND':{'command':'customitems help 2'}},"
                        + "{'PLAY_CURVE_STEP':{'area':{'LINE':{'length':3}},'time':300,'particle':'HEART'}},"
                        + "{'APPLY_SELF_EFFECT':{'potion_effect':'JUMP','duration':3,'amplifier':2}}]",
                "LEFT_CLICK_AIR=[{'LAUNCH_PROJECTILE':{'projectile':'PLAYER','speed':1,'count':1,'spread':5}}]",
                "INTERACT_AT_ENTITY=[{'APPLY_ENTITY_EFFECT':{'potion_effect':'POISON','amplifier':1,'duration':4}}]",
                "DAMAGE_ENTITY=[{'APPLY_ENTITY_EFFECT':{'potion_effect':'WITHER','amplifier':0,'duration':1}}]");
        start();
        String pig = spawned(run("join Alex", "spawn PIG 2 64 0"), "PIG");
        // The cow at 20 64 0 is beyond the radius 5 of the APPLY_AREA_EFFECT step, while the pig
        // at 2 64 0 is inside it.
        String cow = spawned(run("spawn COW 20 64 0", "Alex /customitems give Wand Alex"), "COW");

        List<String> output = run("Alex rightclick", "wait 1600");
        List<double[]> velocities = numbers(output, "SNOWBALL#\\d+ flies with velocity (\\S+) (\\S+) (\\S+)");
        // count 2 gives two snowballs, each flying straight along +z at the step's speed of 2.
        assertEquals(2, velocities.size());
        for (double[] velocity : velocities) {
            assertTrue(Math.abs(velocity[0]) < 0.01 && Math.abs(velocity[1]) < 0.01 && velocity[2] == 2.0, String.join("\n", output));
        }
        List<double[]> flames = numbers(output, "world shows 1 FLAME at (\\S+) (\\S+) (\\S+)");
        // The CIRCLE area of radius 1 gives 50 points, each 1 block from x 0, z 0 in the
        // horizontal plane.
        assertEquals(50, flames.size());
        flames.forEach(at -> assertEquals(1, Math.hypot(at[0], at[2]), 0.01));
        // Durations are written in seconds and applied in ticks, at 20 a second: 2 becomes 40, and
        // the 3, 4 and 1 below become 60, 80 and 20.
        assertPrinted(output, "PIG#" + pig + " gets effect SPEED amplifier 1 for 40 ticks");
        assertTrue(output.stream().noneMatch(line -> line.startsWith("COW#" + cow)), String.join("\n", output));
        // A LINE of length 2 spawns one zombie per point, 1 and 2 blocks along +z, the direction
        // Alex faces.
        assertEquals(List.of(1.0, 2.0), numbers(output, "world spawns ZOMBIE#\\d+ at (\\S+) (\\S+) (\\S+)").stream().map(at -> at[2]).toList());
        // The EXECUTE_COMMAND step runs customitems help 2 as Alex, so Alex sees page 2 of the
        // help.
        assertPrinted(output, "Alex sees: §e/customitems give <customitem> <player>§r: Gives a custom item to a player");
        List<double[]> hearts = numbers(output, "world shows 1 HEART at (\\S+) (\\S+) (\\S+)");
        // The HEART curve along a LINE of length 3 is drawn over 300 ms, giving several points
        // whose z never falls and stays within 3.3.
        assertTrue(hearts.size() >= 3, String.join("\n", output));
        for (int i = 1; i < hearts.size(); i++) {
            assertTrue(hearts.get(i)[2] >= hearts.get(i - 1)[2] && hearts.get(i)[2] <= 3.3, String.join("\n", output));
        }
        int[] order = {output.indexOf(hears(Sound.ENTITY_PLAYER_LEVELUP)), output.indexOf("Alex issued server command: /customitems help 2"),
                output.indexOf("Alex gets effect JUMP amplifier 2 for 60 ticks")};
        // The sound, the command and the self effect come in the order of their steps, all after
        // the first output line.
        assertTrue(0 < order[0] && order[0] < order[1] && order[1] < order[2], String.join("\n", output));

        output = run("Alex interact " + pig, "Alex hit " + pig, "Alex leftclick", "wait 100");
        // Interacting with the pig and hitting it each apply their own event's entity effect to
        // the pig.
        assertPrinted(output, "PIG#" + pig + " gets effect POISON amplifier 1 for 80 ticks");
        assertPrinted(output, "PIG#" + pig + " gets effect WITHER amplifier 0 for 20 ticks");
        // LEFT_CLICK_AIR asks for a PLAYER projectile, which is answered with this refusal.
        assertPrinted(output, "Alex sees: You can't use this projectile!");
    }

    @Test
    void chatInputTakesOnlyTheNextMessageOfThatPlayer() throws Exception {
        save("Wand", "RIGHT_CLICK_AIR=[{'EXECUTE_COMMAND':{'command':'help'}}]");
        start();
        run("join Alex", "join Bob", "Alex /customitems edit Wand", "Alex click 2", "Alex click 0", "Alex click 0", "Alex click 0", "Alex click 0");
        List<String> output = run("Bob chat hello", "Alex chat say hi", "Alex chat thanks", "Alex view");
        // Bob's message and Alex's second message are chatted as usual. Alex's first message, say
        // hi, becomes the step's command and is shown as its current value. Lines that open the
        // Wand menu are filtered out.
        assertEquals(List.of("<Bob> hello", "<Alex> thanks", "Alex sees menu \"Wand\"", "  0: NAME_TAG \"§lChange\"",
                "  1: NAME_TAG \"§lCurrent: say hi\""), output.stream().filter(line -> !line.contains(" menu \"Wand\" (")).toList());
    }
}
