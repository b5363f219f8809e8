/*
 * Checks the work the server tick does for each player. Strength points and any Strength effect
 * set the player's attack damage modifier. An active Strength effect shows a boss bar. Conduits in
 * the inventory are used up to raise strength. Combo abilities past their windows are ended. Each
 * test uses a fresh server and reads the results after one or more calls to tick.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Jobs run by the server tick: 7, the strength attribute, 8, the potion boss bar, 9, the strength
 *  conduit, and the expiry part of 16. */
class TickTest {
    private final Game game = new Game();

    @Test
    void attackDamageModifierFollowsStrengthPointsAndTheStrengthEffect() {
        class_3222 ann = game.join("Ann");
        class_3222 ben = game.join("Ben");
        class_1324 attackDamage = ann.method_5996(class_5134.field_23721);
        Game.data(ann).setStrengthPoints(3);
        game.server.tick();
        // At 3 strength points the modifier is 3.0, so a base attack of 1 lands as 4 and takes Ben
        // from 20 to 16.
        assertEquals(3.0, attackDamage.method_6199(IxraNixMod.STRENGTH_MODIFIER_ID).comp_2449());
        ann.attack(ben);
        assertEquals(16, ben.health);

        ann.method_6092(new class_1293(class_1294.field_5910, 2, 0));
        game.server.tick();
        assertEquals(1.5, attackDamage.method_6199(IxraNixMod.STRENGTH_MODIFIER_ID).comp_2449());
        game.server.tick();
        // The two-tick effect is gone by the second tick, and the modifier is back to 3.0.
        assertEquals(3.0, attackDamage.method_6199(IxraNixMod.STRENGTH_MODIFIER_ID).comp_2449());

        ann.method_6092(new class_1293(class_1294.field_5910, 100, 1));
        game.server.tick();
        // Under Strength II the modifier is removed, not set to 0.
        assertNull(attackDamage.method_6199(IxraNixMod.STRENGTH_MODIFIER_ID));

        ann.method_6092(new class_1293(class_1294.field_5910, 1, 0));
        Game.data(ann).setStrengthPoints(5);
        game.server.tick();
        assertNull(attackDamage.method_6199(IxraNixMod.STRENGTH_MODIFIER_ID));
    }

    @Test
    void potionBossBarShowsLevelBoostAndTimeLeftWhileStrengthLasts() {
        class_3222 cal = game.join("Cal");
        Game.data(cal).setStrengthPoints(3);
        cal.method_6092(new class_1293(class_1294.field_5910, 2501, 0));
        game.server.tick();
        class_3213 bar = cal.bossBars.get(0);
        assertTrue(bar.visible);
        // After one tick, 2500 ticks remain; at 20 ticks per second that is 125 seconds, shown as
        // 2:05.
        assertEquals("Strength I | +1.5 Damage | Time Left [2:05]", bar.name.getString());
        assertEquals(1.0f, bar.percent);

        cal.method_6092(new class_1293(class_1294.field_5910, 602, 1));
        game.server.tick();
        game.server.tick();
        // Two ticks leave 600 ticks, 30 seconds, and the second level shows +2.0.
        assertEquals("Strength II | +2.0 Damage | Time Left [0:30]", bar.name.getString());
        assertEquals(0.5f, bar.percent);

        cal.method_6092(new class_1293(class_1294.field_5910, 1, 1));
        game.server.tick();
        // When the effect ends, the bar is hidden but kept, and a new effect shows the same bar
        // again.
        assertFalse(bar.visible);
        cal.method_6092(new class_1293(class_1294.field_5910, 41, 0));
        game.server.tick();
        assertTrue(bar.visible);
        assertEquals(List.of(bar), cal.bossBars);

        // A respawned player is a new player object, and the bar has to reach it too.
        class_3222 back = game.server.method_3760().respawn(cal);
        back.method_6092(new class_1293(class_1294.field_5910, 41, 0));
        game.server.tick();
        // The bar that goes to the respawned player is the same object, not a new one.
        assertEquals(List.of(bar), back.bossBars);
    }

    @Test
    void conduitsRaiseStrengthOnePerTickUpToThree() {
        class_310 client = new class_310(game.server, "Dee");
        class_3222 dee = client.serverPlayer;
        class_1799 conduits = new class_1799(class_1802.field_8140, 3);
        dee.method_31548().method_5447(20, conduits);
        Game.data(dee).setStrengthPoints(1);
        game.server.tick();
        // One conduit is used per tick, so strength goes from 1 to 2 and the stack from 3 to 2,
        // with a chat line and a title.
        assertEquals(2, Game.data(dee).getStrengthPoints());
        assertEquals(2, conduits.method_7947());
        assertEquals(List.of("Strength Conduit Applied!"), Game.text(dee.chat));
        assertEquals(List.of("Strength +1", "strength level: 2/5"), Game.titles(dee));
        client.tick();
        assertEquals(2, Game.data(client.player).getStrengthPoints());

        game.server.tick();
        game.server.tick();
        assertEquals(3, Game.data(dee).getStrengthPoints());
        // The second tick raises strength to 3; at 3 the third tick uses no conduit, so one is
        // left.
        assertEquals(1, conduits.method_7947());
    }

    @Test
    void abilitiesPastTheirWindowEndOnTheNextTickWithADelayedMessage() throws InterruptedException {
        class_3222 eve = game.join("Eve");
        ComboManager.PlayerComboState state = ComboManager.get(eve.method_5667());
        long now = System.currentTimeMillis();
        state.swordAbilityActive = true;
        // Each time is just past its window: 3 seconds for sword and axe, 5 for mace and bow.
        state.lastSwordHitTime = now - 3100;
        state.axeAbilityActive = true;
        state.lastAxeHitTime = now - 3100;
        state.maceAbilityActive = true;
        state.lastMaceSmashTime = now - 5100;
        state.bowHits = 2;
        state.lastBowHitTime = now - 5100;
        game.server.tick();
        assertFalse(state.swordAbilityActive || state.axeAbilityActive || state.maceAbilityActive);
        assertEquals(0, state.bowHits);
        // Every ability ends on this tick, but the expiry messages are not sent yet.
        assertEquals(List.of(), eve.actionBar);

        state.swordAbilityActive = true;
        state.lastSwordHitTime = System.currentTimeMillis();
        // The loop waits up to 2.5 seconds for the four delayed messages, which stays under the
        // new sword hit's 3-second window.
        for (int i = 0; i < 25 && eve.actionBar.size() < 4; i++) {
            Thread.sleep(100);
            game.server.tick();
        }
        assertTrue(state.swordAbilityActive);
        // The four messages are for the four abilities ended earlier; the new sword activation is
        // still running.
        assertEquals(Collections.nCopies(4, "[Ability Expired]"), Game.text(eve.actionBar));
    }
}
