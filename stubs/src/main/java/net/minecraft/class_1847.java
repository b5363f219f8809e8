// Stand-in for Minecraft's Potions: each instance is a potion (strength, long strength, strong strength).
package net.minecraft;

public final class class_1847 {
    public static final class_1847 field_8978 = new class_1847();
    public static final class_1847 field_8965 = new class_1847();
    public static final class_1847 field_8993 = new class_1847();
}
