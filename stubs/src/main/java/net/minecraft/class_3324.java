// Stand-in for Minecraft's PlayerManager: the online players, their joins and respawns.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /** Host: a player joins with no client of its own. */
    public class_3222 join(String name) {
        return join(name, null);
    }

    /** Host: a player joins, with an offline-mode UUID from the name, played by the client if any. */
    public class_3222 join(String name, class_310 client) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, uuid, name);
        player.field_13987 = new class_3244(player, client);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987, server);
        return player;
    }

    /** Host: a dead player comes back as a new player object with the same UUID, name and connection. */
    public class_3222 respawn(class_3222 oldPlayer) {
        class_3222 player = new class_3222(server, oldPlayer.method_5667(), oldPlayer.method_5820());
        player.field_13987 = oldPlayer.field_13987;
        player.field_13987.field_14140 = player;
        players.remove(oldPlayer);
        players.add(player);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, false);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        return player;
    }
}
