// Stand-in for Minecraft's ServerWorld: its game rules, and a record of the sounds played, particles
// spawned and items dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public record Sound(class_3417 sound, class_243 pos) {
    }

    private final MinecraftServer server;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<class_2398> particles = new ArrayList<>();
    public final List<class_1799> droppedItems = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void method_43128(class_1297 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, new class_243(x, y, z)));
    }

    public int method_65096(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        // Minecraft returns how many players received the particles; this stub returns the count
        // asked for.
        return count;
    }
}
