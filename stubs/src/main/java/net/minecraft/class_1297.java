// Stand-in for Minecraft's Entity: a world, a UUID, a position, a velocity and how it moves.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1937 world;
    private final UUID uuid;
    private final float height;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    /** Host: where the entity looks. */
    public class_243 look = new class_243(0, 0, 1);
    public double field_6017;
    public boolean onGround = true;
    public boolean sprinting;

    protected class_1297(class_1937 world, UUID uuid, float height) {
        this.world = world;
        this.uuid = uuid;
        this.height = height;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_17682() {
        return height;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_243 method_5720() {
        return look;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5624() {
        return sprinting;
    }

    /**
     * Does nothing here, where Minecraft's entity tick runs the base tick.
     */
    public void method_5773() {
    }
}
