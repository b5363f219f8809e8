// Stand-in for Minecraft's PotionContentsComponent: the potion, if any.
package net.minecraft;

import java.util.Optional;

public record class_1844(Optional<class_1847> comp_2378) {
    public boolean method_57401(class_1847 potion) {
        return comp_2378.filter(potion::equals).isPresent();
    }
}
