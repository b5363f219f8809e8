// Stand-in for Minecraft's ReadView: reads the map that a WriteView wrote.
package net.minecraft;

import java.util.Map;

public class class_11368 {
    private final Map<String, Object> data;

    public class_11368(Map<String, Object> data) {
        this.data = data;
    }

    /** A missing child reads as empty. */
    @SuppressWarnings("unchecked")
    public class_11368 method_71434(String key) {
        return new class_11368(data.get(key) instanceof Map<?, ?> child ? (Map<String, Object>) child : Map.of());
    }

    public int method_71424(String key, int fallback) {
        return data.get(key) instanceof Integer value ? value : fallback;
    }
}
