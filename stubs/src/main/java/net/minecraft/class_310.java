// Stand-in for Minecraft's MinecraftClient: a client that joins a server as one player. The first
// client in a JVM starts the mods' "client" entrypoints.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final class_746 player;
    /** Host: the server's player object that this client plays. */
    public final class_3222 serverPlayer;

    public class_310(MinecraftServer server, String name) {
        FabricLoader.getInstance().invokeOnce("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        serverPlayer = server.method_3760().join(name, this);
        player = new class_746(new class_1937(true), serverPlayer.method_5667(), name);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host: one client tick runs the queued tasks. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
