// Stand-in for Minecraft's ItemStack: an item, a count, damage and components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9334<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public boolean method_31573(class_3489 tag) {
        return !method_7960() && item.tags.contains(tag);
    }

    public int method_7947() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_7963() {
        return !method_7960() && item.maxDamage > 0;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        // Minecraft clamps the damage to between 0 and the item's maximum; this stub stores any
        // value.
        this.damage = damage;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9334<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9334<T> type, T value) {
        components.put(type, value);
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    /** The tooltip: the item's id, one line. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        // Minecraft's tooltip starts with the item's name; this stub shows only the registry id.
        lines.add(class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(item))));
        return lines;
    }
}
