/*
 * Drives the weapon combo abilities through real hits on a fresh server and checks the victim's
 * health, item wear, effects, action bar messages and the shared per-player ComboManager state.
 * armed gives a player the weapon in hand and 5 points for it. Some steps shift stored hit times
 * back to step past the time windows without waiting. The last test checks which incoming hits
 * clear a player's combos.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** Weapon abilities, jobs 11 to 15, and the reset part of job 16. */
class CombatTest {
    private final Game game = new Game();

    /**
     * Five points reach level 3 under the default thresholds, so the weapon's ability is
     * available.
     */
    private class_3222 armed(String name, class_1792 item, String weapon) {
        class_3222 player = game.join(name);
        player.method_5673(class_1304.field_6173, new class_1799(item));
        Game.data(player).setWeaponPoints(weapon, 5);
        return player;
    }

    /**
     * A block hit at height 1.5 and the given z, used to test whether arrows stop or pass through.
     */
    private static class_3965 block(double z) {
        return new class_3965(new class_243(0, 1.5, z));
    }

    @Test
    void swordAbilityActivatesAfterThreeCritOrSprintHitsInARowAndBoostsLaterHits() {
        class_3222 ace = armed("Ace", class_1802.field_8802, "sword");
        class_3222 bo = game.join("Bo");
        // Being off the ground with fall distance 1 makes these hits critical ones.
        ace.onGround = false;
        ace.field_6017 = 1;
        game.hit(ace, bo, 2);
        game.hit(ace, bo, 2);
        ace.onGround = true;
        // A grounded hit without sprinting counts as neither, produces no message and restarts the
        // count, so the sprint hits below start again from 2/3.
        game.hit(ace, bo, 2);
        ace.sprinting = true;
        for (int i = 0; i < 3; i++) game.hit(ace, bo, 2);
        // Six hits of 2 take Bo from 20 to 8, so no hit up to the activation is boosted.
        assertEquals(8, bo.health);
        ace.sprinting = false;
        game.hit(ace, bo, 2);
        // Once the ability is active, a plain hit of 2 lands as 3 and reports a crit.
        assertEquals(5, bo.health);
        assertEquals(List.of("Hits [2/3] left to activate Ability", "Hits [1/3] left to activate Ability",
                "Hits [2/3] left to activate Ability", "Hits [1/3] left to activate Ability",
                "Hits [0/3] [Ability Activated]", "Crit Hits 1"), Game.text(ace.actionBar));
        assertEquals(List.of(class_2398.field_11205), game.server.world.particles);
        assertEquals(class_3417.field_15016, game.server.world.sounds.get(0).sound());

        // Moving the last hit 3.1 seconds back puts the next hit outside the window, so it deals
        // only its 2.
        ComboManager.get(ace.method_5667()).lastSwordHitTime -= 3100;
        game.hit(ace, bo, 2);
        assertEquals(3, bo.health);
        game.server.tick();
        // The expiry comes from the server tick, as the seventh action bar message.
        assertEquals("[Ability Expired]", ace.actionBar.get(6).getString());
    }

    @Test
    void axeAbilityWearsArmorOrOnlyARaisedShieldAndTheAxeForTwoHits() {
        class_3222 cy = armed("Cy", class_1802.field_8556, "axe");
        class_3222 di = game.join("Di");
        class_1799 chest = new class_1799(class_1802.field_8058);
        di.method_5673(class_1304.field_6174, chest);
        cy.onGround = false;
        cy.field_6017 = 1;
        for (int i = 0; i < 3; i++) game.hit(cy, di, 1);
        // Only the third crit uses the ability, wearing the chest by 26 and the axe by three times
        // as much, 78.
        assertEquals(26, chest.method_7919());
        assertEquals(78, cy.method_6047().method_7919());
        game.hit(cy, di, 1);
        // The fourth hit is the second ability hit, with 52 on the chest and 156 on the axe; after
        // it the ability is off.
        assertEquals(26 + 52, chest.method_7919());
        assertEquals(78 + 156, cy.method_6047().method_7919());
        assertFalse(ComboManager.get(cy.method_5667()).axeAbilityActive);

        // With a raised shield, the ability wears the shield instead of the armor, so the chest
        // stays at 78.
        di.activeItem = new class_1799(class_1802.field_8255);
        for (int i = 0; i < 3; i++) game.hit(cy, di, 1);
        assertEquals(16, di.activeItem.method_7919());
        assertEquals(78, chest.method_7919());
    }

    @Test
    void maceAbilityAfterTwoSmashesSlowsTargetsUntilFiveSecondsAfterTheSmash() {
        class_3222 ed = armed("Ed", class_1802.field_49814, "mace");
        class_3222 fay = game.join("Fay");
        // A fall distance of 2 makes these hits smashes.
        ed.field_6017 = 2;
        game.hit(ed, fay, 1);
        game.hit(ed, fay, 1);
        assertFalse(fay.method_6059(class_1294.field_5909));
        ed.field_6017 = 0;
        // The hit after two smashes applies Slowness with amplifier 3, shown as IV, for 100 ticks,
        // even though this hit is no smash.
        game.hit(ed, fay, 1);
        class_1293 slowness = fay.method_6112(class_1294.field_5909);
        assertEquals(3, slowness.method_5578());
        assertEquals(100, slowness.method_5584());
        assertEquals("Slowness IV Applied 1", ed.actionBar.get(2).getString());

        // Shifting the smash 5.1 seconds back closes the window, so a new target is not slowed.
        ComboManager.get(ed.method_5667()).lastMaceSmashTime -= 5100;
        class_3222 gus = game.join("Gus");
        game.hit(ed, gus, 1);
        assertFalse(gus.method_6059(class_1294.field_5909));
    }

    @Test
    void criticalBowArrowsMultiplyDamageUntilAPlainArrowOrABlockHit() {
        class_3222 hal = armed("Hal", class_1802.field_8102, "bow");
        class_3222 ivy = game.join("Ivy");
        class_1799 bow = hal.method_6047();
        for (int i = 0; i < 3; i++) class_1802.field_8102.shoot(hal, bow, true).hit(ivy, 2);
        // The three critical arrows deal 2, 3 and 4 under the multipliers 1.5 and 2.0, taking Ivy
        // from 20 to 11.
        assertEquals(11, ivy.health);
        class_1802.field_8102.shoot(hal, bow, false).hit(ivy, 2);
        // A plain arrow deals its 2 and ends the chain, so the next critical arrow starts over at
        // 2.
        class_1802.field_8102.shoot(hal, bow, true).hit(ivy, 2);
        assertEquals(7, ivy.health);
        assertEquals(List.of("[Ability Activated]", "Damage Multiplier 1.5", "Damage Multiplier 2.0",
                "[Ability Expired]", "[Ability Activated]"), Game.text(hal.actionBar));

        class_1802.field_8102.shoot(hal, bow, true).method_24920(block(5));
        // An arrow that hits a block also clears the count.
        assertEquals(0, ComboManager.get(hal.method_5667()).bowHits);
        // A crossbow's arrow is no bow arrow.
        class_1802.field_8399.shoot(hal, new class_1799(class_1802.field_8399), true).hit(ivy, 2);
        assertEquals(5, ivy.health);
        // The crossbow arrow deals its 2 unboosted and leaves the count at 0.
        assertEquals(0, ComboManager.get(hal.method_5667()).bowHits);
    }

    @Test
    void crossbowArrowsPassThroughThreeBlocksAndStopAtTheFourth() {
        class_3222 jo = game.join("Jo");
        class_1799 crossbow = new class_1799(class_1802.field_8399);
        jo.method_5673(class_1304.field_6171, crossbow);
        class_1665 arrow = class_1802.field_8399.shoot(jo, crossbow, false);
        // Each of the first three blocks is passed: the arrow stays out of the ground and its z is
        // the block's.
        for (int block = 1; block <= 3; block++) {
            arrow.method_24920(block(3 * block));
            assertFalse(arrow.inGround);
            assertEquals(3 * block, arrow.method_23321());
        }
        arrow.method_24920(block(12));
        // The fourth block stops it, and only the three passes produce a message.
        assertTrue(arrow.inGround);
        assertEquals(Collections.nCopies(3, "[Ability Activated] Arrow Penetrated."), Game.text(jo.actionBar));

        class_1665 bowArrow = class_1802.field_8102.shoot(jo, new class_1799(class_1802.field_8102), false);
        bowArrow.method_24920(block(3));
        // An arrow from a bow stops at the first block.
        assertTrue(bowArrow.inGround);
    }

    @Test
    void aHitFromAnotherPlayerDropsTheVictimsCombosAndOtherHitsDoNot() {
        class_3222 kim = game.join("Kim");
        class_3222 lou = game.join("Lou");
        ComboManager.PlayerComboState state = ComboManager.get(kim.method_5667());
        state.swordStartupHits = 2;
        state.bowHits = 1;
        // A hit with no attacker leaves the combo state alone.
        kim.method_64397(game.server.world, new class_1282(null, null), 1);
        assertEquals(2, state.swordStartupHits);
        game.hit(lou, kim, 1);
        game.hit(lou, kim, 1);
        assertEquals(0, state.swordStartupHits);
        assertEquals(0, state.bowHits);
        // The first hit from Lou clears both counters, so only one expiry message is sent.
        assertEquals(List.of("[Ability Expired]"), Game.text(kim.actionBar));
    }
}
