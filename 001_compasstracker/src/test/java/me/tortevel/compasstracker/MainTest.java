/*
 * Runs the plug-in named in plugin.yml through StandInServer.play on several server versions,
 * feeding it console lines (join, move, hold, die, respawn and player commands), and checks the
 * printed chat, action-bar, drops and inventory lines. Each test gets a fresh plugins folder from
 * JUnit, so a run starts without a config unless config writes one first. assertShows passes only
 * when the expected lines appear back to back and in order.
 */
package me.tortevel.compasstracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    /**
     * Alice holds a compass before pointing it at Bob, so the final move is the one expected to
     * print the tracking line.
     */
    static final String[] TRACK_BOB = { "join Alice world 0 74.9 0", "join Bob world 0 64.2 25", "hold Alice COMPASS",
            "Alice /pointcompass Bob", "move Alice world 0 74.9 0" };
    /**
     * Alice stands at Y 74.9 and Bob at Y 64.2; that 10.7 difference is expected to show as a
     * height of 10.
     */
    static final String TRACKING_BOB = "[Alice] action bar: §aTracking: §cBob§7 | §aDistance: §c17§7 | §aHeight: §c10";

    @TempDir
    File plugins;

    /**
     * The expected lines are joined with the platform line separator, so they must be printed
     * consecutively with nothing between them; the whole output becomes the failure message.
     */
    void assertShows(String version, String[] lines, String... expected) throws Exception {
        final String printed = StandInServer.play(version, getClass().getClassLoader(), plugins, lines);
        assertTrue(printed.contains(String.join(System.lineSeparator(), expected)), printed);
    }

    /**
     * Resolves config.yml inside the plug-in's folder; a null yaml only returns that path, while
     * any other text is written there after creating the folders.
     */
    Path config(String yaml) throws Exception {
        final Path config = plugins.toPath().resolve("CompassTracker/config.yml");
        if (yaml != null) {
            Files.createDirectories(config.getParent());
            Files.write(config, yaml.getBytes(StandardCharsets.UTF_8));
        }
        return config;
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        assertShows("v1_12_R1", TRACK_BOB, TRACKING_BOB);
        // The first run, started with no config present, must leave a config.yml behind.
        assertTrue(Files.exists(config(null)));

        final String edited = "messages:\n  chat:\n    pointedCompass: '&eOn it.'\n";
        config(edited);
        // The edited file sets only the chat message, yet the tracking line still appears, and the
        // &e in the file is expected to show as §e.
        assertShows("v1_12_R1", TRACK_BOB, "[Alice] chat: §eOn it.", TRACKING_BOB);
        // The second start must leave the edited file byte for byte as it was written.
        assertEquals(edited, new String(Files.readAllBytes(config(null)), StandardCharsets.UTF_8));
    }

    @Test
    void eachVersionSendsTheCompassLineAsAnActionBar() throws Exception {
        for (String version : new String[] { "v1_8_R3", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_15_R1" }) {
            assertShows(version, TRACK_BOB, TRACKING_BOB);
        }
        // An unhandled version shows no action bar, and moving raises no error.
        assertShows("v1_16_R3", TRACK_BOB, "[Alice] chat: §aCompass is now tracking that player.",
                "[CompassTracker] CompassTracker has been disabled.");
    }

    @Test
    void pointCompassAnswersEachCase() throws Exception {
        // The console line names no player, so its reply prints with no prefix; Zed never joined,
        // and Alice may point the compass at herself.
        assertShows("v1_8_R3", new String[] { "join Alice world 0 64 0", "/pointcompass Alice", "Alice /pointcompass",
                "Alice /pointcompass Zed", "Alice /pointcompass Alice" },
                "You can only use this command in-game.",
                "[Alice] chat: §cMissing arguments! /pointcompass <player>",
                "[Alice] chat: §cThat isn't a valid player.",
                "[Alice] chat: §aCompass is now tracking that player.");
    }

    @Test
    void movingWithACompassShowsTheTarget() throws Exception {
        // The first move comes before Alice holds a compass and must print nothing, since the
        // enabled line is directly followed by the no-target line; Bob's later move to nether
        // splits their worlds.
        assertShows("v1_12_R1", new String[] { "join Alice world 0 74.9 0", "join Bob world 0 64.2 25", "move Alice world 0 74.9 0",
                "hold Alice COMPASS", "move Alice world 0 74.9 0", "Alice /pointcompass Bob", "move Alice world 0 74.9 0",
                "move Bob nether 0 64 0", "move Alice world 0 74.9 0" },
                "[CompassTracker] CompassTracker has been enabled.",
                "[Alice] action bar: §cYou do not have a tracking target set.",
                "[Alice] chat: §aCompass is now tracking that player.",
                TRACKING_BOB,
                "[Alice] action bar: §cYour target is not in the same world as you.");
    }

    @Test
    void nearestPlayerModeTracksTheNearestInTheSameWorld() throws Exception {
        config("settings:\n  trackNearestPlayer: true\n");
        // The first move, with only Dan online besides Ann and in another world, finds no target;
        // then Cal at 20 blocks beats Ben at 30, and once Cal moves to Z 40 (40 blocks) Ben is
        // nearest.
        assertShows("v1_15_R1", new String[] { "join Ann world 0 64 0", "join Dan nether 0 64 0", "hold Ann COMPASS",
                "move Ann world 0 64 0", "join Ben world 30 64 0", "join Cal world 0 64 20", "move Ann world 0 64 0",
                "move Cal world 0 64 40", "move Ann world 0 64 0" },
                "[Ann] action bar: §cYou do not have a tracking target set.",
                "[Ann] action bar: §aTracking: §cCal§7 | §aDistance: §c20§7 | §aHeight: §c0",
                "[Ann] action bar: §aTracking: §cBen§7 | §aDistance: §c30§7 | §aHeight: §c0");
    }

    @Test
    void deathKeepsCompassesAndRespawnGivesOne() throws Exception {
        final String[] dieAndRespawn = { "join Alice world 0 64 0", "die Alice COMPASS DIAMOND COMPASS", "respawn Alice" };
        // By default both compasses vanish from the drops while the diamond stays, and respawn
        // hands back a single compass.
        assertShows("v1_11_R1", dieAndRespawn, "[Alice] drops: [DIAMOND]", "[Alice] inventory: [COMPASS]");

        config("settings:\n  dropCompassOnDeath: true\n  giveCompassOnRespawn: false\n");
        // With both settings reversed, the drops stay untouched and respawn adds nothing to the
        // inventory.
        assertShows("v1_11_R1", dieAndRespawn, "[Alice] drops: [COMPASS, DIAMOND, COMPASS]", "[Alice] inventory: []");
    }
}
