/*
 * Gives arrows a block-piercing flag and a pierce counter, and intercepts their block hits on the
 * server. When a player's arrow hits a block, any stored bow combo hits are cleared and an
 * "[Ability Expired]" message is shown after a delay. If piercing is enabled and fewer than three
 * blocks have been passed, the arrow is moved ahead by one velocity step and the normal block-hit
 * handling is cancelled.
 */
package com.ixranix.mod.mixin;

import com.ixranix.mod.ComboManager;
import com.ixranix.mod.IBlockPiercingArrow;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_124;
import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class AbstractArrowMixin implements IBlockPiercingArrow {
    private boolean ixranix_blockPiercing = false;
    /**
     * Counts blocks passed, from 0 to 3; the arrow stops piercing once it reaches 3.
     */
    private int ixranix_piercedCount = 0;

    @Override
    public boolean ixranix_isBlockPiercing() { return this.ixranix_blockPiercing; }
    
    @Override
    public void ixranix_setBlockPiercing(boolean piercing) { this.ixranix_blockPiercing = piercing; }

    @Override
    public boolean ixranix_hasPiercedBlock() { return this.ixranix_piercedCount > 0; }

    @Override
    public void ixranix_setHasPiercedBlock(boolean pierced) { this.ixranix_piercedCount = pierced ? 3 : 0; }

    @Inject(method = "method_24920", at = @At("HEAD"), cancellable = true)
    private void injectOnHitBlock(class_3965 blockHitResult, CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        // Returns early on the client side, so combo state and arrow movement change only in the
        // server world.
        if (arrow.method_73183().method_8608()) return;

        if (arrow.method_24921() instanceof class_3222 player) {
            ComboManager.PlayerComboState state = ComboManager.get(player.method_5667());
            if (state.bowHits > 0) {
                state.bowHits = 0;
                // The delayed executor runs on a separate thread after 300 ms. The message is then
                // passed to the server's executor so it is sent on the server thread.
                CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
                    if (player.method_51469().method_8503() != null) {
                        player.method_51469().method_8503().execute(() -> {
                            player.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true);
                        });
                    }
                });
            }

            // Let the arrow pass through up to three blocks by moving it forward one tick's worth of motion
            if (this.ixranix_blockPiercing && this.ixranix_piercedCount < 3) {
                // The counter goes 0 to 1 to 2 to 3, so at most three block hits are skipped per
                // arrow.
                this.ixranix_piercedCount++;
                player.method_7353(class_2561.method_43470("[Ability Activated] Arrow Penetrated.").method_27692(class_124.field_1061), true);

                class_243 movement = arrow.method_18798();
                // The arrow advances by exactly one velocity vector, which carries it forward past
                // the surface it struck.
                arrow.method_5814(arrow.method_23317() + movement.field_1352, arrow.method_23318() + movement.field_1351, arrow.method_23321() + movement.field_1350);
                
                // Cancelling stops the normal block-hit handling, so the arrow keeps flying
                // instead of stopping at the block.
                ci.cancel();
            }
        }
    }
}
