/*
 * Drives the plugin end to end through the stub server: each health call builds a fresh temporary
 * plugins folder and server, joins one player, runs console lines, advances 20 ticks and returns
 * the player's health. Output from the server and the plugin's logger goes to one buffer that
 * later calls in the same test keep filling, so text asserts cover every server built in that
 * test.
 */
package com.welnorix.AquaticPlayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.Test;

public class pluginTest {
    /**
     * ALL is blacklist mode with no names, which puts the effect on every player, as the damage in
     * the reload test shows.
     */
    static final String ID = "6f1c0e4a-8d2b-4c1e-9a57-3e2f1b0c9d84", ALL = "playermode: blacklist\nplayers: []\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Path config;
    Server server;
    Player steve;

    int health(String yml, String... lines) throws Exception {
        Path plugins = Files.createTempDirectory("plugins");
        config = plugins.resolve("AquaticPlayers/config.yml");
        Files.createDirectories(config.getParent());
        // With null the file stays absent, so enabling the plugin writes the default config that
        // the first test reads back.
        if (yml != null) Files.writeString(config, yml);
        // Redirected before the server is built so lines printed during enable land in the buffer
        // too.
        System.setOut(new PrintStream(out));
        server = new Server(plugins);
        server.run("join Steve " + ID);
        steve = server.players.get("Steve");
        return second(lines);
    }

    int second(String... lines) throws Exception {
        for (String line : lines) server.run(line);
        // Every call ends with 20 ticks, in which a dry, affected player loses one point, so 20
        // becomes 19.
        server.run("tick 20");
        return steve.health;
    }

    @Test
    public void enablesWithDefaultConfigLoopsAndCommand() throws Exception {
        assertEquals(19, health(null, "aquaticplayers"));
        assertTrue(Files.readString(config).endsWith(ALL) && out.toString().contains("Plugin reloaded"));
    }

    @Test
    public void waterRefillsAirAndDrynessHurts() throws Exception {
        assertEquals(19, health(null));
        for (String block : new String[] {"WATER", "OAK_STAIRS true", "RED_BED", "TALL_SEAGRASS", "BRAIN_CORAL"}) {
            steve.air = 0;
            // Each of these blocks counts as water at height 62: air refills from 0 to 300 and no
            // health is lost.
            assertEquals(19, second("move Steve world 62 " + block));
            assertEquals(300, steve.air);
        }
        // A coral fan and stairs that are not waterlogged are dry and cost a point each; riding a
        // vehicle then stops the loss.
        assertEquals(18, second("move Steve world 62 BRAIN_CORAL_FAN"));
        assertEquals(17, second("move Steve world 62 OAK_STAIRS false"));
        assertEquals(17, second("vehicle Steve true"));
    }

    @Test
    public void rainHurtsOnlyShelteredPlayers() throws Exception {
        // At 65 the player stands above the flat world's highest block at 64, so the storm reaches
        // them and health stays 20.
        assertEquals(20, health(null, "storm world true"));
        assertEquals(19, second("move Steve world 40 AIR"));
    }

    @Test
    public void reloadAppliesChangedConfig() throws Exception {
        assertEquals(19, health(ALL, "storm world true", "move Steve world 40 AIR"));
        Files.writeString(config, ALL + "can_survive_in_rain: true");
        // The edit on disk is only read when the aquaticplayers command runs, and the sheltered
        // player keeps losing a point per call.
        assertEquals(18, second());
        assertEquals(17, second("aquaticplayers"));
        assertEquals(17, second("move Steve world 65 AIR"));
    }

    @Test
    public void deathOutOfWaterHasItsOwnMessage() throws Exception {
        // 380 plus the 20 ticks in second make 400 ticks, 20 points, so health reaches 0 and the
        // server fires the death event.
        health(null, "tick 380");
        assertTrue(out.toString().contains("Steve was out of the water for too long"));
    }

    @Test
    public void keepsOtherDeathMessages() throws Exception {
        health(ALL, "tick 380");
        health(null);
        PlayerDeathEvent event = new PlayerDeathEvent(steve, "Steve fell");
        new events().onDeath(event);
        steve.health = 0;
        second("move Steve world 62 WATER");
        assertEquals("Steve fell", event.getDeathMessage());
        // The out-of-water text may appear nowhere, not even from the first server here, whose
        // player also died.
        assertEquals(-1, out.toString().indexOf("too long"));
    }

    @Test
    public void choosesPlayersByConfig() throws Exception {
        assertEquals(20, health("use_permissions: true\n" + ALL));
        assertEquals(19, health("use_permissions: true", "perm Steve aquaticplayers.use"));
        assertEquals(19, health("players_with_effect: [" + ID + "]"));
        // A UUID written without dashes still matches.
        assertEquals(19, health("players_with_effect: [" + ID.replace("-", "") + "]"));
        // Mode names match regardless of case.
        assertEquals(20, health("playermode: BlackList\nplayers: [" + ID + "]"));
        assertEquals(19, health("playermode: whitelist\nplayers: [" + ID + "]"));
        assertEquals(20, health("worlds: [nether]\n" + ALL));
        assertEquals(19, health("worlds: [nether]\n" + ALL, "move Steve nether 65 AIR"));
        // Without a playermode key an empty players list leaves the player untouched.
        assertEquals(20, health("can_survive_in_rain: true\nplayers: []"));
        // At least one config here must log at SEVERE, and no logged message may start with
        // nether.
        assertTrue(out.toString().contains("[SEVERE]") && !out.toString().contains("] nether"));
        steve.air = 5;
        second("move Steve world 62 WATER");
        assertEquals(5, steve.air);
    }
}
