// Stand-in for Minecraft's ItemTags: each instance is an item tag (swords, axes).
package net.minecraft;

public final class class_3489 {
    public static final class_3489 field_42611 = new class_3489();
    public static final class_3489 field_42612 = new class_3489();
}
