/*
 * Plays kills, deaths and respawns through the server and checks strength, points, kills, titles,
 * sounds, drops and kept items. Killers are credited only when another player is the attacker. The
 * victim loses a strength point, and the killer either gains it or gets an unspent point. The
 * killer's held weapon also gains a point. The last test saves a player's data and reads it into a
 * new player.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5905;

import org.junit.jupiter.api.Test;

/** Job 5, a PvP kill, job 6, death and respawn, and job 10, saved player data. */
class PvpTest {
    private final Game game = new Game();

    @Test
    void killWithALevelTwoSwordMovesAStrengthPointAndSyncsBothPlayers() {
        class_310 killerClient = new class_310(game.server, "Kai");
        class_310 victimClient = new class_310(game.server, "Lee");
        class_3222 kai = killerClient.serverPlayer;
        class_3222 lee = victimClient.serverPlayer;
        kai.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        // One sword point puts the sword at level 2 under the default thresholds.
        Game.data(kai).setWeaponPoints("sword", 1);
        lee.method_5814(4, 64, -7);
        game.kill(kai, lee);

        assertEquals(class_3417.field_14792, game.server.world.sounds.get(0).sound());
        // The kill sound plays at the victim's position, set to z = −7 just before.
        assertEquals(-7, game.server.world.sounds.get(0).pos().field_1350);
        assertEquals(1, Game.data(kai).getTotalKills());
        // The point moves from Lee, at 2 → 1, to Kai, at 2 → 3, so Kai gets no unspent point and
        // stays at 2.
        assertEquals(3, Game.data(kai).getStrengthPoints());
        assertEquals(1, Game.data(lee).getStrengthPoints());
        assertEquals(2, Game.data(kai).getUnspentPoints());
        assertEquals(2, Game.data(kai).getWeaponPoints("sword"));
        // The first packet is the title timing, 10, 40 and 10 ticks, sent before the title and
        // subtitle.
        assertEquals(new class_5905(10, 40, 10), kai.field_13987.packets.get(0));
        assertEquals(List.of("Strength +1", "strength level: 3/5 | Sword Lvl 2 [2]"), Game.titles(kai));
        // Both clients pick up their new strength only on their own tick.
        killerClient.tick();
        victimClient.tick();
        assertEquals(3, Game.data(killerClient.player).getStrengthPoints());
        assertEquals(1, Game.data(victimClient.player).getStrengthPoints());
    }

    @Test
    void killWithoutATransferGivesAnUnspentPoint() {
        class_3222 max = game.join("Max");
        class_3222 ned = game.join("Ned");
        Game.data(max).setStrengthPoints(5);
        game.kill(max, ned);
        // At 5/5 the killer is at the cap, so no point moves: Ned keeps 2 and Max's unspent points
        // go from 2 to 3. With no weapon held, [MAX] ends the subtitle.
        assertEquals(List.of("Strength +0", "strength level: 5/5 | +1 Point | [MAX]"), Game.titles(max));
        assertEquals(3, Game.data(max).getUnspentPoints());
        assertEquals(2, Game.data(ned).getStrengthPoints());

        class_3222 ola = game.join("Ola");
        class_3222 pia = game.join("Pia");
        ola.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        Game.data(ola).setWeaponPoints("sword", 3);
        Game.data(pia).setStrengthPoints(1);
        game.kill(ola, pia);
        // Pia, at strength 1, loses nothing, so Ola gets an unspent point instead; the sword goes
        // from 3 to 4 points and stays level 2 below the threshold of 5.
        assertEquals(List.of("Strength +0", "strength level: 2/5 | +1 Point | Sword Lvl 2 [4]"), Game.titles(ola));
        assertEquals(1, Game.data(pia).getStrengthPoints());
    }

    @Test
    void deathWithoutAnotherPlayerAsAttackerOnlyPlaysTheSound() {
        class_3222 quin = game.join("Quin");
        quin.method_64397(game.server.world, new class_1282(null, null), 100);
        // Only the death sound comes from this death, with no kill and no strength change.
        assertEquals(1, game.server.world.sounds.size());
        assertEquals(0, Game.data(quin).getTotalKills());
        assertEquals(2, Game.data(quin).getStrengthPoints());

        // A player killed by their own arrow is not credited with a kill.
        class_3222 rex = game.join("Rex");
        new class_1665(game.server.world, rex, new class_1799(class_1802.field_8102)).hit(rex, 100);
        assertEquals(2, game.server.world.sounds.size());
        assertEquals(0, Game.data(rex).getTotalKills());
        // A self-kill gives Rex no unspent point, so the count stays at the starting 2.
        assertEquals(2, Game.data(rex).getUnspentPoints());
    }

    @Test
    void deathDropsTheMainInventoryAndRespawnKeepsPointsHotbarOffhandAndWornArmor() {
        class_3222 ray = game.join("Ray");
        class_3222 sia = game.join("Sia");
        ray.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        Game.data(ray).setWeaponPoints("sword", 1);
        class_1799 sword = new class_1799(class_1802.field_8802);
        class_1799 shield = new class_1799(class_1802.field_8255);
        class_1799 chest = new class_1799(class_1802.field_8058);
        class_1799 nearlyBroken = new class_1799(class_1802.field_8058);
        chest.method_7974(100);
        nearlyBroken.method_7974(500);
        sia.method_31548().method_5447(8, sword);
        sia.method_31548().method_5447(9, new class_1799(class_1802.field_8140));
        sia.method_31548().method_5447(35, new class_1799(class_1802.field_8102));
        sia.method_5673(class_1304.field_6171, shield);
        sia.method_5673(class_1304.field_6174, chest);
        sia.method_5673(class_1304.field_6169, nearlyBroken);
        // Slot 8 lies in the kept hotbar range, while slots 9 and 35 are main inventory and drop.
        game.kill(ray, sia);
        assertEquals(2, game.server.world.droppedItems.size());
        assertTrue(game.server.world.droppedItems.get(0).method_31574(class_1802.field_8140));
        assertTrue(game.server.world.droppedItems.get(1).method_31574(class_1802.field_8102));

        class_3222 back = game.server.method_3760().respawn(sia);
        assertEquals(1, Game.data(back).getStrengthPoints());
        // The same stack objects come back, not copies, for the hotbar sword and the offhand
        // shield.
        assertSame(sword, back.method_31548().method_5438(8));
        assertTrue(back.method_31548().method_5438(9).method_7960());
        assertSame(shield, back.method_6118(class_1304.field_6171));
        // The worn chest piece takes 132 more wear on the death.
        assertEquals(100 + 132, back.method_6118(class_1304.field_6174).method_7919());
        // The same item with 500 wear stops at 527 instead of reaching 632.
        assertEquals(527, back.method_6118(class_1304.field_6169).method_7919());
        assertEquals(List.of("Strength -1", "strength level: 1/5"), Game.titles(back));

        // The splash is for the death that cost strength, and shows once.
        back.field_13987.packets.clear();
        back.method_64397(game.server.world, new class_1282(null, null), 100);
        class_3222 again = game.server.method_3760().respawn(back);
        // A death with no attacker costs no strength, so no title is sent and strength stays at 1.
        assertEquals(List.of(), Game.titles(again));
        assertEquals(1, Game.data(again).getStrengthPoints());

        // With the keep-inventory rule on, a death drops nothing.
        game.server.world.method_64395().enabled.add(class_1928.field_19389);
        again.method_31548().method_5447(9, new class_1799(class_1802.field_8140));
        game.kill(ray, again);
        // With keepInventory on, the drop list keeps its earlier two entries, and the conduit
        // stays in slot 9.
        assertEquals(2, game.server.world.droppedItems.size());
        assertTrue(again.method_31548().method_5438(9).method_31574(class_1802.field_8140));
    }

    @Test
    void savedDataIsReadBackIntoANewPlayerAndMissingKeysGiveTheDefaults() {
        class_3222 tom = game.join("Tom");
        String[] weapons = {"sword", "axe", "bow", "crossbow", "mace"};
        Game.data(tom).setStrengthPoints(4);
        Game.data(tom).setUnspentPoints(7);
        Game.data(tom).setTotalKills(9);
        for (int i = 0; i < weapons.length; i++) Game.data(tom).setWeaponPoints(weapons[i], 10 + i);
        class_11372 saved = new class_11372(new HashMap<>());
        // Writes the mod's values into the map behind saved, which is then read into a new player
        // with Tom's id.
        tom.method_5652(saved);

        class_3222 loaded = new class_3222(game.server, tom.method_5667(), "Tom");
        loaded.method_5749(new class_11368(saved.data));
        assertEquals(4, Game.data(loaded).getStrengthPoints());
        assertEquals(7, Game.data(loaded).getUnspentPoints());
        assertEquals(9, Game.data(loaded).getTotalKills());
        for (int i = 0; i < weapons.length; i++) assertEquals(10 + i, Game.data(loaded).getWeaponPoints(weapons[i]));

        // Reading an empty map sets every value to its default instead of leaving the old ones.
        tom.method_5749(new class_11368(Map.of()));
        assertEquals(2, Game.data(tom).getStrengthPoints());
        assertEquals(2, Game.data(tom).getUnspentPoints());
        assertEquals(0, Game.data(tom).getTotalKills());
        for (String weapon : weapons) assertEquals(0, Game.data(tom).getWeaponPoints(weapon));
    }
}
