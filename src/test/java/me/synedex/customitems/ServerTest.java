package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in on the stand-in server, in this JVM, with a world folder of the test's own.
 */
abstract class ServerTest {
    @TempDir
    File worlds;
    StandInServer server;

    void start() throws Exception {
        server = new StandInServer(worlds, null);
        server.start();
    }

    /** Stops the server and starts a new one on the same world folder, with the plug-in loaded anew. */
    void restart() throws Exception {
        server.stop();
        start();
    }

    @AfterEach
    void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Performs the lines, one after another, and returns what they printed. */
    List<String> run(String... lines) {
        int from = server.output().size();
        for (String line : lines) {
            server.perform(line);
        }
        List<String> output = server.output();
        return output.subList(from, output.size());
    }

    File file(String path) {
        return new File(worlds, path);
    }

    String itemJson(String name) throws IOException {
        return Files.readString(file("customitems/custom/" + name + ".json").toPath());
    }

    static void assertPrinted(List<String> output, String expected) {
        assertTrue(output.contains(expected), () -> "expected \"" + expected + "\" in:\n" + String.join("\n", output));
    }

    static void assertNotPrinted(List<String> output, String unexpected) {
        assertTrue(!output.contains(unexpected), () -> "unexpected \"" + unexpected + "\" in:\n" + String.join("\n", output));
    }
}
