/*
 * Enables block piercing on projectiles fired by a server player who holds the checked item in
 * either hand. It is injected at the head of the shooting method, so the flag is set before the
 * projectile is launched.
 */
package com.ixranix.mod.mixin;

import com.ixranix.mod.IBlockPiercingArrow;

import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1764.class)
public abstract class CrossbowItemMixin {

    @Inject(method = "method_7763", at = @At("HEAD"))
    private void injectShootProjectile(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float divergence, class_1309 target, CallbackInfo ci) {
        if (shooter.method_73183().method_8608() || !(shooter instanceof class_3222 player)) return;

        class_1799 heldItem = player.method_6047();
        // The main hand is checked first, and the off hand only when the main hand does not match.
        if (!heldItem.method_31574(class_1802.field_8399)) {
            heldItem = player.method_6079();
        }

        // Checked again because the off hand may not match either. The shooting method is entered
        // once per projectile, so each projectile that supports piercing gets the flag on its own.
        if (heldItem.method_31574(class_1802.field_8399) && projectile instanceof IBlockPiercingArrow piercingProjectile) {
            piercingProjectile.ixranix_setBlockPiercing(true);
        }
    }
}
