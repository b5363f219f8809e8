// Stand-in for Minecraft's MinecraftServer: one world, the players and commands. The first server in
// a JVM starts the mods' "main" entrypoints. The caller drives it tick by tick.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final class_3218 world;
    private final class_3324 playerManager;
    private final class_2170 commandManager;

    public MinecraftServer() {
        FabricLoader.getInstance().invokeOnce("main", ModInitializer.class, ModInitializer::onInitialize);
        world = new class_3218(this);
        playerManager = new class_3324(this);
        commandManager = new class_2170();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /** Queues the task for the next tick, from any thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: the queued tasks run, every player ticks, then END_SERVER_TICK fires. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3222 player : List.copyOf(playerManager.method_14571())) player.method_5773();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
