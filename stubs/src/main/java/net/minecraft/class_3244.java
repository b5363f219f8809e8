// Stand-in for Minecraft's ServerPlayNetworkHandler: the packets sent to a player, and the client
// that plays as that player, if any.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    public class_3222 field_14140;
    public final class_310 client;
    public final List<class_2596> packets = new ArrayList<>();

    public class_3244(class_3222 player, class_310 client) {
        this.field_14140 = player;
        this.client = client;
    }

    public void method_14364(class_2596 packet) {
        packets.add(packet);
    }
}
