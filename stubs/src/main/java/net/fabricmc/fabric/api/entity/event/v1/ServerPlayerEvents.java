// Stand-in for Fabric API's ServerPlayerEvents: a respawn's copy of the old player, then the respawn.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

/**
 * Fabric's class also has ALLOW_DEATH, which this stub lacks.
 */
public final class ServerPlayerEvents {
    public static final Event<CopyFrom> COPY_FROM = new Event<>(callbacks -> (oldPlayer, newPlayer, alive) ->
            callbacks.forEach(c -> c.copyFromPlayer(oldPlayer, newPlayer, alive)));
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>(callbacks -> (oldPlayer, newPlayer, alive) ->
            callbacks.forEach(c -> c.afterRespawn(oldPlayer, newPlayer, alive)));

    public interface CopyFrom {
        void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }

    public interface AfterRespawn {
        void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}
