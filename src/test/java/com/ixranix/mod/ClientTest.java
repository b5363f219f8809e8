/*
 * Checks the client side of a joined player: its copy of the mod's player data and the mod lines
 * added to item tooltips. Each test builds a new server and a client for Mo. Server-side writes go
 * through client.serverPlayer, and the client copy is read through seen. Tooltips are turned into
 * plain strings so that whole lists can be compared.
 */
package com.ixranix.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** A stand-in client joined to the server: job 17, client sync, 18, weapon tooltips, 19, potion tooltips. */
class ClientTest {
    private final Game game = new Game();
    private final class_310 client = new class_310(game.server, "Mo");
    /**
     * The client's copy of the data; writing to it only changes the client side, and the next sync
     * overwrites it.
     */
    private final IPlayerDataSaver seen = Game.data(client.player);

    /**
     * The viewing player may be null, which the last sword case relies on.
     */
    private static List<String> tooltip(class_1799 stack, class_1657 player) {
        return Game.text(stack.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070));
    }

    private static class_1799 potion(class_1792 item, class_1847 potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(Optional.of(potion)));
        return stack;
    }

    @Test
    void clientPlayerTakesTheServersDataOnJoinAndRespawnOnTheClientThread() {
        seen.setStrengthPoints(9);
        // The client tick applies the server's data, so the local 9 gives way to the server's
        // starting strength of 2.
        client.tick();
        assertEquals(2, seen.getStrengthPoints());

        class_3222 mo = client.serverPlayer;
        String[] weapons = {"sword", "axe", "bow", "crossbow", "mace"};
        Game.data(mo).setStrengthPoints(4);
        Game.data(mo).setUnspentPoints(6);
        for (int i = 0; i < weapons.length; i++) Game.data(mo).setWeaponPoints(weapons[i], i + 1);
        mo.method_64397(game.server.world, new class_1282(null, null), 100);
        game.server.method_3760().respawn(mo);
        // The respawned server player's data reaches the client copy only on the next client tick.
        assertEquals(2, seen.getStrengthPoints());
        client.tick();
        assertEquals(4, seen.getStrengthPoints());
        assertEquals(6, seen.getUnspentPoints());
        for (int i = 0; i < weapons.length; i++) assertEquals(i + 1, seen.getWeaponPoints(weapons[i]));
    }

    @Test
    void weaponTooltipsAddTheLevelPointsAndAbilityForTheClientPlayer() {
        seen.setWeaponPoints("sword", 5);
        seen.setWeaponPoints("axe", 1);
        // With the default thresholds 1 and 5, 5 sword points give level 3 and a tick mark, 1 axe
        // point gives level 2, and 0 bow points give level 1; the last two show [x].
        assertEquals(List.of("minecraft:diamond_sword", "The Mod", "> Level 3", "> Point 5",
                "> Ability (✔) Auto-Crit chain after 3 Combos"), tooltip(new class_1799(class_1802.field_8802), client.player));
        assertEquals(List.of("minecraft:diamond_axe", "The Mod", "> Level 2", "> Point 1",
                "> Ability [x] 10% Durability damage after 2 Crits"), tooltip(new class_1799(class_1802.field_8556), client.player));
        assertEquals(List.of("minecraft:bow", "The Mod", "> Level 1", "> Point 0",
                "> Ability [x] Damage increases by 0.5 every Fully Charged Hit"), tooltip(new class_1799(class_1802.field_8102), client.player));
        // Index 4 is the ability line, after the item, the mod name, the level and the points.
        assertEquals("> Ability [x] Shoots arrows Penetrating up to 3 blocks", tooltip(new class_1799(class_1802.field_8399), client.player).get(4));
        assertEquals("> Ability [x] Applies Slowness IV when smashed 2 times", tooltip(new class_1799(class_1802.field_49814), client.player).get(4));
        // An item that is not one of the five weapons gets no mod lines.
        assertEquals(List.of("minecraft:conduit"), tooltip(new class_1799(class_1802.field_8140), client.player));
        // Without a viewing player the mod adds nothing, even to a weapon.
        assertEquals(List.of("minecraft:diamond_sword"), tooltip(new class_1799(class_1802.field_8802), null));
    }

    @Test
    void strengthPotionTooltipsShowTheStrengthLevelAndBothBonuses() {
        seen.setStrengthPoints(3);
        // Potion tooltips get a blank line before the mod name, and the base line equals the 3
        // strength points.
        assertEquals(List.of("minecraft:potion", "", "The Mod", "> Strength Level 3", "> Base Strength +3.0",
                "> Potion Strength +4.50"), tooltip(potion(class_1802.field_8574, class_1847.field_8965), client.player));
        assertEquals("> Potion Strength +2.00", tooltip(potion(class_1802.field_8436, class_1847.field_8993), client.player).get(5));
        // Potion contents with no potion set get no mod lines.
        assertEquals(List.of("minecraft:lingering_potion"), tooltip(potion(class_1802.field_8150, new class_1847()), client.player));
    }
}
