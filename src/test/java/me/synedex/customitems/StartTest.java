/*
 * This test checks that start-up loads every saved item file from customitems/custom, logs any
 * file that does not parse, and creates the customitems/midi folder. It uses tab completion of the
 * edit command to show which item names were loaded.
 */
package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    /**
     * Builds a minimal item file whose lore and display name are null, in the same layout the
     * plug-in saves.
     */
    static String item(String name) {
        return "{\"name\":\"" + name + "\",\"item\":{\"material\":\"STICK\",\"lore\":null,\"name\":null,"
                + "\"item_name\":\"" + name + "\",\"enchantments\":{}},\"actions\":{}}";
    }

    @Test
    void loadsEverySavedItemAndSkipsOneThatDoesNotParse() throws Exception {
        Files.createDirectories(file("customitems/custom").toPath());
        Files.writeString(file("customitems/custom/Wand.json").toPath(), item("Wand"));
        // Truncated JSON, so parsing fails and only this file should be skipped.
        Files.writeString(file("customitems/custom/Broken.json").toPath(), "{\"name\": ");
        Files.writeString(file("customitems/custom/Staff.json").toPath(), item("Staff"));

        start();
        List<String> output = run("join Alex", "Alex tab customitems edit ");

        // Nothing in the test writes this folder, so start-up itself must create it.
        assertTrue(file("customitems/midi").isDirectory());
        assertPrinted(server.output(), "log SEVERE: Couldn't load custom item in file " + file("customitems/custom/Broken.json").getPath());
        // Both orders pass because the order of files in a directory listing is not fixed.
        assertTrue(output.contains("Alex sees completions [Wand, Staff]") || output.contains("Alex sees completions [Staff, Wand]"),
                String.join("\n", output));
    }
}
