/*
 * Adds eight per-player int counters to class_1657, exposed through IPlayerDataSaver and stored in
 * a "thesmpmod_data" child compound. On each server tick it consumes at most one
 * class_1802.field_8140 stack item to raise strengthPoints while below 3, then syncs the player.
 * The same tick expires combo abilities held in ComboManager state, using the thresholds
 * LivingEntityComboMixin stamps on hits. Death handling cancels method_16078 so only the middle
 * inventory slots drop.
 */
package com.ixranix.mod.mixin;

import com.ixranix.mod.ComboManager;
import com.ixranix.mod.IPlayerDataSaver;
import com.ixranix.mod.PvpManager;
import com.ixranix.mod.IxraNixMod;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerMixin implements IPlayerDataSaver {
    /**
     * These starting values match the defaults in injectReadCustomData, so a player with no saved
     * compound ends up with the same numbers either way.
     */
    private int strengthPoints = 2;
    private int unspentPoints = 2; 
    private int totalKills = 0;
    private int swordPoints = 0;
    private int axePoints = 0;
    private int bowPoints = 0;
    private int crossbowPoints = 0;
    private int macePoints = 0;

    @Override public int getStrengthPoints() { return this.strengthPoints; }
    @Override public void setStrengthPoints(int points) { this.strengthPoints = points; }
    @Override public int getUnspentPoints() { return this.unspentPoints; }
    @Override public void setUnspentPoints(int points) { this.unspentPoints = points; }
    @Override public int getTotalKills() { return this.totalKills; }
    @Override public void setTotalKills(int kills) { this.totalKills = kills; }

    @Override
    public int getWeaponPoints(String weaponType) {
        // Lookup ignores case and returns 0 for unknown names; the setter below silently ignores
        // unknown names.
        return switch (weaponType.toLowerCase()) {
            case "sword" -> swordPoints;
            case "axe" -> axePoints;
            case "bow" -> bowPoints;
            case "crossbow" -> crossbowPoints;
            case "mace" -> macePoints;
            default -> 0;
        };
    }

    @Override
    public void setWeaponPoints(String weaponType, int points) {
        switch (weaponType.toLowerCase()) {
            case "sword" -> swordPoints = points;
            case "axe" -> axePoints = points;
            case "bow" -> bowPoints = points;
            case "crossbow" -> crossbowPoints = points;
            case "mace" -> macePoints = points;
        }
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Returns when method_8608() is true or the player is not a class_3222; everything after
        // relies on a server player.
        if (player.method_73183().method_8608() || !(player instanceof class_3222 serverPlayer)) return;
        
        ComboManager.PlayerComboState state = ComboManager.get(player.method_5667());
        long now = System.currentTimeMillis();

        // The break limits this to one item per tick, so a player at 2 holding two items uses one
        // and reaches 3, after which the scan stops running.
        if (this.strengthPoints < 3) {
            class_1661 inv = player.method_31548();
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (!stack.method_7960() && stack.method_31574(class_1802.field_8140)) {
                    stack.method_7934(1);
                    this.strengthPoints++;
                    serverPlayer.method_7353(class_2561.method_43470("Strength Conduit Applied!").method_27692(class_124.field_1065), false);
                    PvpManager.showConduitSplash(serverPlayer, this.strengthPoints);
                    IxraNixMod.syncPlayerData(serverPlayer);
                    break;
                }
            }
        }

        // Expiry checks
        if (state.swordAbilityActive && (now - state.lastSwordHitTime > 3000)) {
            // Tick expiry catches players who stop hitting, using the same 3000 ms and 5000 ms
            // windows; startup progress without an active ability is not cleared here but on the
            // next hit's window check.
            state.swordAbilityActive = false;
            state.swordStartupHits = 0;
            state.swordActiveHits = 0;
            showExpired(serverPlayer);
        }
        if (state.axeAbilityActive && (now - state.lastAxeHitTime > 3000)) {
            state.axeAbilityActive = false;
            state.axeCrits = 0;
            state.axeAbilityHits = 0;
            showExpired(serverPlayer);
        }
        if (state.maceAbilityActive && (now - state.lastMaceSmashTime > 5000)) {
            state.maceAbilityActive = false;
            state.maceSmashes = 0;
            state.maceActiveHits = 0;
            showExpired(serverPlayer);
        }
        // Bow progress expires whenever any hits are counted, since bow has no separate active
        // flag.
        if (state.bowHits > 0 && (now - state.lastBowHitTime > 5000)) {
            state.bowHits = 0;
            showExpired(serverPlayer);
        }
    }

    /**
     * Waits 300 ms on a background delay, then runs the message on the server thread; if
     * method_8503() is null the message is dropped.
     */
    private void showExpired(class_3222 player) {
        CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
            if (player.method_51469().method_8503() != null) {
                player.method_51469().method_8503().execute(() -> player.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true));
            }
        });
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void injectWriteCustomData(class_11372 nbt, CallbackInfo ci) {
        // All eight values go under one child keyed "thesmpmod_data"; the key names must match
        // those read in injectReadCustomData.
        class_11372 ixranixNbt = nbt.method_71461("thesmpmod_data");
        ixranixNbt.method_71465("StrengthPoints", this.strengthPoints);
        ixranixNbt.method_71465("UnspentPoints", this.unspentPoints);
        ixranixNbt.method_71465("TotalKills", this.totalKills);
        ixranixNbt.method_71465("SwordPoints", this.swordPoints);
        ixranixNbt.method_71465("AxePoints", this.axePoints);
        ixranixNbt.method_71465("BowPoints", this.bowPoints);
        ixranixNbt.method_71465("CrossbowPoints", this.crossbowPoints);
        ixranixNbt.method_71465("MacePoints", this.macePoints);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void injectReadCustomData(class_11368 nbt, CallbackInfo ci) {
        class_11368 ixranixNbt = nbt.method_71434("thesmpmod_data");
        // Missing keys fall back to 2, 2 and 0, the same as the field initializers.
        this.strengthPoints = ixranixNbt.method_71424("StrengthPoints", 2);
        this.unspentPoints = ixranixNbt.method_71424("UnspentPoints", 2);
        this.totalKills = ixranixNbt.method_71424("TotalKills", 0);
        this.swordPoints = ixranixNbt.method_71424("SwordPoints", 0);
        this.axePoints = ixranixNbt.method_71424("AxePoints", 0);
        this.bowPoints = ixranixNbt.method_71424("BowPoints", 0);
        this.crossbowPoints = ixranixNbt.method_71424("CrossbowPoints", 0);
        this.macePoints = ixranixNbt.method_71424("MacePoints", 0);
    }

    /**
     * Cancels method_16078, so only slots 9 to 35 are dropped. Slots 0 to 8 and everything else
     * stay with the player. With the keep-inventory rule on, the original runs and drops nothing.
     */
    @Inject(method = "method_16078", at = @At("HEAD"), cancellable = true)
    private void injectSelectiveDrop(class_3218 serverWorld, CallbackInfo ci) {
        if (serverWorld.method_64395().method_8355(class_1928.field_19389)) return;
        class_1657 player = (class_1657) (Object) this;
        class_1661 inv = player.method_31548();
        // Indices 9 to 35 are visited; each non-empty stack is passed to method_7329 and the slot
        // is then set to field_8037 so the stack does not also remain with the player.
        for (int i = 9; i < 36; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                player.method_7329(stack, true, false);
                inv.method_5447(i, class_1799.field_8037);
            }
        }
        ci.cancel();
    }
}
