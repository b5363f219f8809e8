// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its network handler and
// the boss bars it sees.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final List<class_3213> bossBars = new ArrayList<>();

    public class_3222(MinecraftServer server, UUID uuid, String name) {
        super(server.world, uuid, name);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }
}
