// Stand-in for Fabric API's ServerPlayNetworking: a payload is written into a buffer with its
// registered codec and the bytes go to the player's client, if one plays as that player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().<class_8710>codec(payload.method_56479()).encode(buf, payload);
        class_310 client = player.field_13987.client;
        if (client != null) ClientPlayNetworking.receive(client, payload.method_56479(), buf);
    }
}
