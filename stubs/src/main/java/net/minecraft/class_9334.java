// Stand-in for Minecraft's DataComponentTypes: each instance is a component type (potion contents).
package net.minecraft;

public final class class_9334<T> {
    public static final class_9334<class_1844> field_49651 = new class_9334<>();
}
