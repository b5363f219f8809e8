// Stand-in for Minecraft's SoundEvents: each instance is a sound.
package net.minecraft;

public final class class_3417 {
    public static final class_3417 field_14792 = new class_3417();
    public static final class_3417 field_15016 = new class_3417();
}
