package com.ixranix.mod;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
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

    static List<String> text(List<? extends class_2561> lines) {
        return lines.stream().map(class_2561::getString).toList();
    }

    static IPlayerDataSaver data(class_1657 player) {
        return (IPlayerDataSaver) player;
    }
}
