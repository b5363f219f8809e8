/*
 * Runs the /upgrade and /leaderboard commands and checks the chat lines they send and the data
 * they change. A new player has 2 unspent points and 0 in each weapon, and the default thresholds
 * are 1 point for level 2 and 5 for level 3.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 3, /upgrade, and job 4, /leaderboard. */
class CommandsTest {
    private final Game game = new Game();

    @Test
    void upgradeSpendsPointsForTheNextLevelAndSyncsTheClient() {
        class_310 client = new class_310(game.server, "Uma");
        class_3222 uma = client.serverPlayer;
        // From 0 points the level 2 threshold of 1 costs 1 point, leaving 1 of the starting 2.
        assertEquals(List.of("✔ Sword upgraded to Level 2!"), game.run(uma, "upgrade Sword"));
        assertEquals(1, Game.data(uma).getUnspentPoints());
        assertEquals(1, Game.data(uma).getWeaponPoints("sword"));
        // The command's changes reach the client copy on the client tick.
        client.tick();
        assertEquals(1, Game.data(client.player).getUnspentPoints());
        assertEquals(1, Game.data(client.player).getWeaponPoints("sword"));
    }

    @Test
    void upgradeToLevelThreeCostsWhatIsMissingAndRefusesWhenShortOrMaxed() {
        class_3222 vic = game.join("Vic");
        Game.data(vic).setWeaponPoints("axe", 2);
        Game.data(vic).setUnspentPoints(2);
        // At 2 axe points, level 3 needs 5 − 2 = 3 points; with only 2, nothing is spent or
        // changed.
        assertEquals(List.of("✘ Insufficient points! Needed: 3"), game.run(vic, "upgrade axe"));
        assertEquals(2, Game.data(vic).getUnspentPoints());
        assertEquals(2, Game.data(vic).getWeaponPoints("axe"));

        Game.data(vic).setUnspentPoints(4);
        assertEquals(List.of("✔ Axe upgraded to Level 3!"), game.run(vic, "upgrade axe"));
        // Paying 3 of 4 leaves 1 and sets the axe to the threshold, 5.
        assertEquals(1, Game.data(vic).getUnspentPoints());
        assertEquals(5, Game.data(vic).getWeaponPoints("axe"));

        assertEquals(List.of("(!) Weapon is already at maximum level!"), game.run(vic, "upgrade axe"));
        assertEquals(1, Game.data(vic).getUnspentPoints());
        assertEquals(5, Game.data(vic).getWeaponPoints("axe"));
    }

    @Test
    void leaderboardListsTheTopTenOnlinePlayersByKills() {
        // Twelve players with 0 to 11 kills, so the two with the fewest drop off the top ten.
        for (int kills = 0; kills < 12; kills++) {
            class_3222 player = game.join("P" + kills);
            Game.data(player).setTotalKills(kills);
            Game.data(player).setStrengthPoints(kills % 5 + 1);
        }
        List<String> lines = game.run(game.server.method_3760().method_14571().get(0), "leaderboard");
        assertEquals(14, lines.size());
        assertEquals("    The Mod Top Killers    ", lines.get(1));
        // P11 has 11 % 5 + 1 = 2 strength, and P2, in tenth place, has 3.
        assertEquals(" #1 P11 » 11 Kills (Strength 2/5)", lines.get(3));
        assertEquals(" #10 P2 » 2 Kills (Strength 3/5)", lines.get(12));
    }
}
