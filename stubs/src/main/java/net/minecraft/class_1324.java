// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers by id, each added to it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    class_1324(double base) {
        this.base = base;
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    public void method_26835(class_1322 modifier) {
        modifiers.put(modifier.comp_2447(), modifier);
    }

    public double method_6194() {
        return base + modifiers.values().stream().mapToDouble(class_1322::comp_2449).sum();
    }
}
