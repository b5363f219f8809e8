// Stand-in for Minecraft's Item: its durability (0 for none) and its tags.
package net.minecraft;

import java.util.Set;

public class class_1792 {
    final int maxDamage;
    final Set<class_3489> tags;

    public class_1792(int maxDamage, class_3489... tags) {
        this.maxDamage = maxDamage;
        this.tags = Set.of(tags);
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
