/*
 * On every server tick, recomputes a bonus for each entry of server.method_3760().method_14571()
 * from stored strength points and the class_1294.field_5910 effect. It keeps one modifier under
 * IxraNixMod.STRENGTH_MODIFIER_ID on the class_5134.field_23721 attribute in step with that bonus.
 * updateStrengthModifier is public, so it can also run for one player outside the tick.
 */
package com.ixranix.mod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

public class StrengthManager {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(StrengthManager::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            updateStrengthModifier(player);
        }
    }

    public static void updateStrengthModifier(class_3222 player) {
        if (!(player instanceof IPlayerDataSaver saver)) return;

        class_1324 attrInstance = player.method_5996(class_5134.field_23721);
        if (attrInstance == null) return;

        int p = saver.getStrengthPoints();
        
        // Check if player has Strength status effect
        boolean hasStrengthEffect = player.method_6059(class_1294.field_5910);
        boolean hasStrengthII = hasStrengthEffect && player.method_6112(class_1294.field_5910).method_5578() >= 1;
        boolean hasStrengthI = hasStrengthEffect && !hasStrengthII;

        double customBonus;
        // Example: p = 3 gives 3.0 without the effect, or 1.5 when its method_5578() is 0; p = 1
        // gives 0, and p = 0 gives -1.5.
        if (p >= 5) {
            customBonus = 0.0;
        } else if (hasStrengthII) {
            customBonus = 0.0;
        } else if (hasStrengthI) {
            customBonus = (p - 1) * 0.75;
        } else {
            customBonus = (p - 1) * 1.5;
        }

        class_2960 modId = IxraNixMod.STRENGTH_MODIFIER_ID;
        
        // Check if modifier needs updating to avoid attribute change thrashing
        class_1322 current = attrInstance.method_6199(modId);
        
        // The modifier is replaced only when it is absent or its comp_2449 value differs, so an
        // unchanged bonus is left alone; a zero bonus leaves no modifier attached.
        if (current == null || current.comp_2449() != customBonus) {
            attrInstance.method_6200(modId);
            if (customBonus != 0.0) {
                attrInstance.method_26835(new class_1322(
                        modId, customBonus, class_1322.class_1323.field_6328
                ));
            }
        }
    }
}
