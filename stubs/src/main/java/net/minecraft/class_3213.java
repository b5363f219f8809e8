// Stand-in for Minecraft's ServerBossBar: a boss bar that players see while it is visible.
package net.minecraft;

public class class_3213 extends class_1259 {
    public boolean visible = true;

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
    }

    /** Adding a player that already sees the bar changes nothing. */
    public void method_14088(class_3222 player) {
        if (!player.bossBars.contains(this)) player.bossBars.add(this);
    }

    public void method_14091(boolean visible) {
        this.visible = visible;
    }
}
