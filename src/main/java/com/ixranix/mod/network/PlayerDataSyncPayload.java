/*
 * Carries a player's eight int progress counters as one network payload, which CODEC encodes as
 * eight consecutive ints.
 */
package com.ixranix.mod.network;

import com.ixranix.mod.IxraNixMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PlayerDataSyncPayload(int strength, int unspent, int kills, int sword, int axe, int bow, int crossbow, int mace) implements class_8710 {
    /**
     * Keyed by the mod's "player_data_sync" id; method_56479 returns this same instance.
     */
    public static final class_8710.class_9154<PlayerDataSyncPayload> TYPE = new class_8710.class_9154<>(IxraNixMod.id("player_data_sync"));
    public static final class_9139<class_9129, PlayerDataSyncPayload> CODEC =
            class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> read(buf));

    /**
     * Writes the ints in component order; read must consume them in that same order, or values
     * land in the wrong fields.
     */
    private void write(class_9129 buf) {
        buf.method_53002(strength); buf.method_53002(unspent); buf.method_53002(kills);
        buf.method_53002(sword); buf.method_53002(axe); buf.method_53002(bow);
        buf.method_53002(crossbow); buf.method_53002(mace);
    }

    /**
     * Constructor arguments are evaluated left to right, so the ints fill strength, unspent, kills
     * and then the five weapon counts.
     */
    private static PlayerDataSyncPayload read(class_9129 buf) {
        return new PlayerDataSyncPayload(
                buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt()
        );
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
