// Stand-in for Minecraft's Items: the items that the mod and its tests use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8140 = register("conduit", new class_1792(0));
    public static final class_1764 field_8399 = register("crossbow", new class_1764(465));
    public static final class_1792 field_8574 = register("potion", new class_1792(0));
    public static final class_1792 field_8436 = register("splash_potion", new class_1792(0));
    public static final class_1792 field_8150 = register("lingering_potion", new class_1792(0));
    /**
     * Items here carry only durability and tags; Minecraft's sword and axe also carry attack
     * damage and speed.
     */
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792(1561, class_3489.field_42611));
    public static final class_1792 field_8556 = register("diamond_axe", new class_1792(1561, class_3489.field_42612));
    public static final class_1753 field_8102 = register("bow", new class_1753(384));
    public static final class_1792 field_49814 = register("mace", new class_1792(500));
    public static final class_1792 field_8255 = register("shield", new class_1792(336));
    public static final class_1792 field_8058 = register("diamond_chestplate", new class_1792(528));

    private static <T extends class_1792> T register(String id, T item) {
        return class_7923.field_41178.register(id, item);
    }
}
