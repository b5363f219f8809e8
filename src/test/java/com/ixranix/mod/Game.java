package com.ixranix.mod;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

/** Test helper: a stand-in server with the mod loaded, and what its players see as plain text. */
final class Game {
    final MinecraftServer server = new MinecraftServer();

    class_3222 join(String name) {
        return server.method_3760().join(name);
    }

    /** The chat lines that the typed command sends to the player. */
    List<String> run(class_3222 player, String command) {
        player.chat.clear();
        server.method_3734().execute(player, command);
        return text(player.chat);
    }

    /** A melee blow: the attacker is its direct source too. */
    void hit(class_3222 attacker, class_3222 victim, float amount) {
        victim.method_64397(server.world, new class_1282(attacker, attacker), amount);
    }

    void kill(class_3222 attacker, class_3222 victim) {
        hit(attacker, victim, 100);
    }

    /** The titles and subtitles that reached the player, as text. */
    static List<String> titles(class_3222 player) {
        return player.field_13987.packets.stream()
                .map(p -> p instanceof class_5904 t ? t.text() : p instanceof class_5903 s ? s.text() : null)
                .filter(t -> t != null).map(class_2561::getString).toList();
    }

    static List<String> text(List<? extends class_2561> lines) {
        return lines.stream().map(class_2561::getString).toList();
    }

    static IPlayerDataSaver data(class_1657 player) {
        return (IPlayerDataSaver) player;
    }
}
