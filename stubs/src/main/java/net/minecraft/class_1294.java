// Stand-in for Minecraft's StatusEffects: each instance is a status effect.
package net.minecraft;

public final class class_1294 {
    public static final class_1294 field_5910 = new class_1294();
    public static final class_1294 field_5909 = new class_1294();
}
