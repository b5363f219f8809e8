// Stand-in for Minecraft's WriteView: saved data as a map; a child view is a nested map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_11372 {
    public final Map<String, Object> data;

    public class_11372(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public class_11372 method_71461(String key) {
        return new class_11372((Map<String, Object>) data.computeIfAbsent(key, k -> new HashMap<String, Object>()));
    }

    public void method_71465(String key, int value) {
        data.put(key, value);
    }
}
