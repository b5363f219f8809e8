// Stand-in for Minecraft's server start: a server with the mods on the class path plays one short
// scripted session and prints each line that a player receives, with the player's name.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3222;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3222 alex = server.method_3760().join("Alex");
        class_3222 sam = server.method_3760().join("Sam");
        for (class_3222 player : List.of(alex, sam)) {
            server.method_3734().execute(player, "strength");
            print(player);
        }
    }

    private static void print(class_3222 player) {
        player.chat.forEach(line -> System.out.println("[" + player.method_5820() + "] " + line.getString()));
        player.chat.clear();
    }
}
