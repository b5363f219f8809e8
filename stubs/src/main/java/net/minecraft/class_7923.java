// Stand-in for Minecraft's Registries: field_41178 is the item registry, which maps each item to its id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923<T> {
    public static final class_7923<class_1792> field_41178 = new class_7923<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public <V extends T> V register(String path, V value) {
        ids.put(value, class_2960.method_60655("minecraft", path));
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
