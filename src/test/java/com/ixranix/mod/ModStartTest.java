/*
 * Checks the mod's startup config file and the /strength report. Before the first server starts,
 * the config file is removed, so startup writes the defaults. One test then edits the file and
 * reloads it with ModConfig.load, checking that the new values reach the commands and that missing
 * parts keep their defaults. Both tests share one static server.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 1, the mod's start and its config, and job 2, /strength. Surefire gives each class its own JVM. */
class ModStartTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("the-mod-config.json");
    private static Game game;

    @BeforeAll
    static void startFirstServerWithoutConfig() throws Exception {
        // Without a file on disk, the server's start has to write one, which the first test reads
        // back.
        Files.deleteIfExists(CONFIG);
        game = new Game();
    }

    @Test
    void firstServerStartWritesDefaultConfigAndAnEditedOneIsRead() throws Exception {
        JsonObject written = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals("The Mod", written.get("modName").getAsString());
        // The written file holds the default 5 for maxStrengthCapHp.
        assertEquals(5.0, written.get("maxStrengthCapHp").getAsDouble());
        assertEquals(5, written.getAsJsonObject("weaponThresholds").getAsJsonObject("mace").get("level3Points").getAsInt());
        try {
            Files.writeString(CONFIG, """
                    {"modName": "Iron Court", "maxStrengthCapHp": 9,
                     "weaponThresholds": {"sword": {"level2Points": 2, "level3Points": 3}}}""");
            ModConfig.load();
            class_3222 cora = game.join("Cora");
            Game.data(cora).setWeaponPoints("sword", 2);
            Game.data(cora).setWeaponPoints("axe", 2);
            List<String> lines = game.run(cora, "strength");
            // The title is padded with three spaces on each side.
            assertEquals("   Iron Court   ", lines.get(1));
            // Under the edited sword thresholds 2 and 3, 2 points are still level 2.
            assertEquals("  • Sword Lvl 2 (2 pts) [UPGRADE: /upgrade sword]", lines.get(8));
            // A weapon that the file leaves out keeps the thresholds 1 and 5.
            assertEquals("  • Axe Lvl 2 (2 pts) [UPGRADE: /upgrade axe]", lines.get(9));

            // From level 1, an upgrade costs what is missing to reach the level 2 threshold.
            Game.data(cora).setWeaponPoints("sword", 1);
            assertEquals(List.of("✔ Sword upgraded to Level 2!"), game.run(cora, "upgrade sword"));
            // The missing point, 2 − 1, is paid from the starting 2 unspent points.
            assertEquals(1, Game.data(cora).getUnspentPoints());
            assertEquals(2, Game.data(cora).getWeaponPoints("sword"));

            // An empty or broken file keeps the settings in force.
            Files.writeString(CONFIG, "");
            ModConfig.load();
            Files.writeString(CONFIG, "{\"modName\": ");
            ModConfig.load();
            assertEquals("Iron Court", ModConfig.INSTANCE.modName);
        } finally {
            // Removing the file and resetting INSTANCE before the reload brings back the defaults
            // for the other test.
            Files.delete(CONFIG);
            ModConfig.INSTANCE = new ModConfig.ConfigData();
            ModConfig.load();
        }
    }

    @Test
    void strengthListsANewPlayersPointsKillsAndWeapons() {
        List<String> lines = game.run(game.join("Dana"), "strength");
        // A new player has strength 2, 2 unspent points, no kills and level 1 with 0 points in
        // every weapon.
        assertEquals(List.of("---------------------------------", "   The Mod   ", "---------------------------------",
                " » Strength: 2/5", " » Unspent Points: 2", " » Total Kills: 0", "", " [ WEAPON PROGRESSION ] ",
                "  • Sword Lvl 1 (0 pts) [UPGRADE: /upgrade sword]", "  • Axe Lvl 1 (0 pts) [UPGRADE: /upgrade axe]",
                "  • Bow Lvl 1 (0 pts) [UPGRADE: /upgrade bow]", "  • Crossbow Lvl 1 (0 pts) [UPGRADE: /upgrade crossbow]",
                "  • Mace Lvl 1 (0 pts) [UPGRADE: /upgrade mace]", "---------------------------------"), lines);
    }
}
