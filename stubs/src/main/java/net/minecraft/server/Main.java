// Stand-in for Minecraft's server start: a server with the mods on the class path plays one short
// scripted session and prints each line that a player receives, with the player's name.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;

public final class Main {
    private Main() {
    }

    /**
     * Minecraft's main parses its arguments and starts a dedicated server; this one ignores the
     * arguments.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3222 alex = server.method_3760().join("Alex");
        class_3222 sam = server.method_3760().join("Sam");
        for (class_3222 player : List.of(alex, sam)) {
            server.method_3734().execute(player, "strength");
            print(player);
        }
        alex.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        server.tick();
        while (sam.health > 0) alex.attack(sam);
        server.method_3734().execute(alex, "leaderboard");
        print(alex);
    }

    private static void print(class_3222 player) {
        player.field_13987.packets.forEach(packet -> {
            if (packet instanceof class_5904 title) say(player, "title: " + title.text().getString());
            if (packet instanceof class_5903 subtitle) say(player, "subtitle: " + subtitle.text().getString());
        });
        player.chat.forEach(line -> say(player, line.getString()));
        player.field_13987.packets.clear();
        player.chat.clear();
    }

    private static void say(class_3222 player, String line) {
        System.out.println("[" + player.method_5820() + "] " + line);
    }
}
