// Stand-in for Minecraft's GameRules: the boolean rules that are on, by key. All are off at first.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1928 {
    /** Keep inventory: a dead player keeps the whole inventory. */
    public static final class_4313 field_19389 = new class_4313();
    /** Host: the rules that are on. */
    public final Set<class_4313> enabled = new HashSet<>();

    public boolean method_8355(class_4313 key) {
        return enabled.contains(key);
    }

    /** A rule's key. */
    public static final class class_4313 {
    }
}
