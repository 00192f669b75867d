/*
 * Stores each custom item as its own JSON file under the server's world container and resolves
 * MIDI files from a sibling folder. Saving writes the item's JSON string to <name>.json. Loading
 * reads every entry in the items folder, parses it with CustomItem.fromJson and appends the result
 * to the shared list in CustomItems. Failures are logged and then ignored, so one bad file skips
 * only that item.
 */
package me.synedex.customitems;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import me.synedex.customitems.items.CustomItem;
import me.synedex.customitems.midi.MidiSong;

import org.bukkit.Bukkit;
import org.json.simple.parser.ParseException;

public class FileManager {

    /**
     * Both paths end in a slash, so a file name can be appended directly. The item's name becomes
     * its file name.
     */
    public static final String customItemPath = Bukkit.getServer().getWorldContainer().getAbsolutePath() + "/customitems/custom/";
    public static final String midiPath = Bukkit.getServer().getWorldContainer().getAbsolutePath() + "/customitems/midi/";
    public static final File itemsDir = new File(customItemPath);
    public static final File midiDir = new File(midiPath);

    static {
        // Runs on first use of the class. If a folder cannot be created, later reads and writes
        // log their own errors.
        if(!itemsDir.exists()) {
            if(!itemsDir.mkdirs()) {
                Bukkit.getLogger().severe("Couldn't load custom items");
            }
        }

        if(!midiDir.exists()) {
            if(!midiDir.mkdirs()) {
                Bukkit.getLogger().severe("Couldn't load midi files");
            }
        }
    }

    public static void saveCustomItem(CustomItem customItem) {
        // Empties every player's cached active items, not only the entries for this item.
        CustomItems.activeCustomItems.clear();
        String jsonString = customItem.getJsonString();

        // For example, an item named Sword is written to …/customitems/custom/Sword.json.
        File jsonFile = new File(String.format("%s%s.json", customItemPath, customItem.getName()));

        // If the file cannot be created, the method returns without writing anything.
        if(!jsonFile.exists()) {
            try {
                jsonFile.createNewFile();
            } catch (IOException e) {
                Bukkit.getLogger().severe("Couldn't save custom item " + customItem.getName());
                e.printStackTrace();
                return;
            }
        }

        try {
            // FileWriter without append mode truncates the file first, so the file holds only the
            // latest JSON.
            FileWriter fileWriter = new FileWriter(jsonFile);
            fileWriter.write(jsonString);
            fileWriter.close();
        } catch (IOException e) {
            Bukkit.getLogger().severe("Couldn't save custom item " + customItem.getName());
            e.printStackTrace();
        }
    }

    public static void loadCustomItem(File customItemFile) {
        StringBuilder jsonStringBuilder = new StringBuilder();

        try {
            // Lines are joined with no separator. This does not matter for JSON structure, but any
            // newline inside a value is lost.
            Scanner scanner = new Scanner(customItemFile);
            while(scanner.hasNextLine()){
                String informationLine = scanner.nextLine();
                jsonStringBuilder.append(informationLine);
            }
            scanner.close();
        } catch (FileNotFoundException e) {
            Bukkit.getLogger().severe("Couldn't load custom item " + customItemFile.getName());
            e.printStackTrace();
            return;
        }

        try {
            // The item is added only after parsing succeeds. Only a ParseException is caught here.
            CustomItem customItem = CustomItem.fromJson(jsonStringBuilder.toString());
            CustomItems.customItems.add(customItem);
        } catch (ParseException e) {
            Bukkit.getLogger().severe("Couldn't load custom item in file " + customItemFile.getPath());
            e.printStackTrace();
        }
    }

    public static void loadAllCustomItems() {
        // listFiles returns null if the folder is missing or unreadable, and then nothing is
        // loaded. Otherwise every entry is passed on, and any that cannot be read or parsed is
        // logged and skipped.
        File[] customItemFiles = itemsDir.listFiles();
        if(customItemFiles == null) {
            return;
        }
        for (File file : customItemFiles) {
            loadCustomItem(file);
        }
    }

    public static void deleteCustomItem(CustomItem customItem) {
        // Builds the same path that saveCustomItem writes to, so the item's current name must
        // match the name it was saved under.
        File jsonFile = new File(String.format(customItemPath + "%s.json", customItem.getName()));
        if(!jsonFile.exists()) {
            Bukkit.getLogger().severe(String.format("Couldn't delete item %s", customItem.getName()));
            return;
        }
        if(!jsonFile.delete()){
            Bukkit.getLogger().severe(String.format("Couldn't delete item %s", customItem.getName()));
        }
    }

    /**
     * Any exception, such as a missing or malformed file, produces null, which callers must
     * handle.
     */
    public static MidiSong loadMidiSong(String fileName) {
        try {
            return new MidiSong(midiPath + fileName);
        } catch (Exception e) {
            Bukkit.getLogger().severe("Couldn't load " + fileName);
            e.printStackTrace();
            return null;
        }
    }

}
