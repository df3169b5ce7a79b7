/*
 * Runs the plug-in on each handled server version with default settings, then once with an edited
 * config.yml, and checks that the expected lines are printed back to back in order. Lines go
 * through StandInServer.play into a temporary plugins folder that all runs within one test share,
 * so the config written by the first run is still there for the later ones.
 */
package me.tortevel.compasstracker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    @TempDir
    File plugins;

    void assertShows(String version, String[] lines, String... expected) throws Exception {
        final String printed = StandInServer.play(version, getClass().getClassLoader(), plugins, lines);
        // The expected lines are joined with the line separator, so they must appear
        // consecutively; the whole output becomes the failure message.
        assertTrue(printed.contains(String.join(System.lineSeparator(), expected)), printed);
    }

    @Test
    void everyJobWithTheDefaultSettingsOnEachVersion() throws Exception {
        for (String version : new String[] { "v1_8_R3", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_15_R1" }) {
            // One script per version covers console use, a missing and an unknown target, moves
            // before and after holding a compass, Bob leaving for nether, then death and respawn.
            assertShows(version, new String[] { "join Alice world 0 74.9 0", "join Bob world 0 64.2 25", "/pointcompass Bob",
                    "Alice /pointcompass", "Alice /pointcompass Zed", "move Alice world 0 74.9 0", "hold Alice COMPASS",
                    "move Alice world 0 74.9 0", "Alice /pointcompass Bob", "move Alice world 0 74.9 0", "move Bob nether 0 64 0",
                    "move Alice world 0 74.9 0", "die Alice COMPASS DIAMOND COMPASS", "respawn Alice" },
                    "You can only use this command in-game.",
                    "[Alice] chat: §cMissing arguments! /pointcompass <player>",
                    "[Alice] chat: §cThat isn't a valid player.",
                    "[Alice] action bar: §cYou do not have a tracking target set.",
                    "[Alice] chat: §aCompass is now tracking Bob",
                    "[Alice] action bar: §aTracking: §cBob§7 | §aDistance: §c17§7 | §aHeight: §c10",
                    "[Alice] action bar: §cYour target is not in the same world as you.",
                    "[Alice] drops: [DIAMOND]",
                    "[Alice] inventory: [COMPASS]");
        }
        // An unhandled version shows no action bar, and moving raises no error.
        assertShows("v1_16_R3", new String[] { "join Alice world 0 64 0", "hold Alice COMPASS", "move Alice world 0 64 0" },
                "[CompassTracker] CompassTracker has been enabled.", "[CompassTracker] CompassTracker has been disabled.");
        // By now the plug-in has written its config.yml into the shared folder.
        assertTrue(new File(plugins, "CompassTracker/config.yml").exists());
    }

    @Test
    void editedSettingsTrackTheNearestAndKeepCompasses() throws Exception {
        new File(plugins, "CompassTracker").mkdirs();
        // The file exists before the server starts, so the plug-in reads these three settings
        // instead of its defaults.
        Files.write(new File(plugins, "CompassTracker/config.yml").toPath(), ("settings:\n  trackNearestPlayer: true\n"
                + "  dropCompassOnDeath: true\n  giveCompassOnRespawn: false\n").getBytes(StandardCharsets.UTF_8));
        // Cal at 20 blocks beats Ben at 30 until Cal moves to 40; Dan in nether is never picked,
        // and the compass stays in Ann's drops.
        assertShows("v1_12_R1", new String[] { "join Ann world 0 64 0", "join Dan nether 0 64 0", "hold Ann COMPASS",
                "move Ann world 0 64 0", "join Ben world 30 64 0", "join Cal world 0 64 20", "move Ann world 0 64 0",
                "move Cal world 0 64 40", "move Ann world 0 64 0", "die Ann COMPASS DIAMOND", "respawn Ann" },
                "[Ann] action bar: §cYou do not have a tracking target set.",
                "[Ann] action bar: §aTracking: §cCal§7 | §aDistance: §c20§7 | §aHeight: §c0",
                "[Ann] action bar: §aTracking: §cBen§7 | §aDistance: §c30§7 | §aHeight: §c0",
                "[Ann] drops: [COMPASS, DIAMOND]",
                "[Ann] inventory: []");
    }
}
