/*
 * Rewrites incoming damage on class_1309 instances and keeps per-player weapon combo progress in
 * ComboManager states. Both injections hook the head of method_64397. injectHurtReset clears a
 * player victim's combo when a class_1657 hurts them. modifyDamage picks a branch from
 * PvpManager.getWeaponType, and for the arrow path from the arrow's weapon stack. A branch runs
 * only if the player's weapon points reach ModConfig.getL3 for that weapon; it then counts startup
 * hits toward activation and stamps times in the shared state. PlayerMixin's tick reads those same
 * timestamps to expire abilities once hits stop coming.
 */
package com.ixranix.mod.mixin;

import com.ixranix.mod.ComboManager;
import com.ixranix.mod.IPlayerDataSaver;
import com.ixranix.mod.ModConfig;
import com.ixranix.mod.PvpManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityComboMixin {

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void injectHurtReset(class_3218 serverWorld, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object lets the mixin treat itself as the instance it is merged
        // into, since the mixin class does not extend class_1309 at compile time.
        class_1309 entity = (class_1309) (Object) this;
        // Only class_3222 victims hurt by something whose method_5529() is a class_1657 lose
        // progress; mob or environmental damage leaves the combo state alone.
        if (entity instanceof class_3222 victim && source.method_5529() instanceof class_1657) {
            ComboManager.PlayerComboState state = ComboManager.get(victim.method_5667());
            // The expired message is sent only when some sword, axe, mace or bow progress existed,
            // so a player with no combo running is not told on every hit.
            if ((state.swordAbilityActive || state.swordStartupHits > 0) ||
                (state.axeAbilityActive || state.axeCrits > 0) ||
                (state.maceAbilityActive || state.maceSmashes > 0) ||
                (state.bowHits > 0)) {
                
                state.reset();
                victim.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true);
            }
        }
    }

    /**
     * With argsOnly the float parameter is replaced by this method's return value, so whatever
     * amount is returned here is what method_64397 continues with; serverWorld and source are
     * captured from the same arguments.
     */
    @ModifyVariable(method = "method_64397", at = @At("HEAD"), argsOnly = true)
    private float modifyDamage(float amount, class_3218 serverWorld, class_1282 source) {
        class_1309 target = (class_1309) (Object) this;

        // The melee block needs the direct source to be the attacker itself or null, so arrow
        // hits, whose direct entity is the arrow, skip it and reach only the bow block below.
        if (source.method_5529() instanceof class_3222 attacker && (source.method_5526() == attacker || source.method_5526() == null)) {
            class_1799 heldItem = attacker.method_6047();
            String weaponType = PvpManager.getWeaponType(heldItem);
            ComboManager.PlayerComboState state = ComboManager.get(attacker.method_5667());
            long now = System.currentTimeMillis();
            // server can be null, which is why each deferred message below checks it before
            // calling server.execute.
            MinecraftServer server = attacker.method_51469().method_8503();

            // Each weapon ability needs the weapon's configured level 3 points on the attacker.
            if ("sword".equals(weaponType) && attacker instanceof IPlayerDataSaver swordSaver && swordSaver.getWeaponPoints("sword") >= ModConfig.getL3("sword")) {
                // A gap over 3000 ms drops all sword progress before this hit is counted; for
                // example, hits at 0 ms and 3500 ms both count as the first startup hit.
                if (now - state.lastSwordHitTime > 3000) {
                    if ((state.swordAbilityActive || state.swordStartupHits > 0) && server != null) {
                        server.execute(() -> attacker.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true));
                    }
                    state.swordAbilityActive = false;
                    state.swordStartupHits = 0;
                    state.swordActiveHits = 0;
                }
                // Every sword hit refreshes the timestamp, even a plain one, so an active ability
                // stays alive as long as hits keep landing within 3 s of each other.
                state.lastSwordHitTime = now;

                if (state.swordAbilityActive) {
                    // While active, every sword hit is multiplied, for example 6.0 damage becomes
                    // 9.0, and the running count is shown to the attacker.
                    amount *= 1.5f;
                    state.swordActiveHits++;
                    
                    if (serverWorld != null) {
                        // Ten particles spawn at the target's y plus half its method_17682()
                        // value, and a sound plays at the target's feet.
                        serverWorld.method_65096(class_2398.field_11205, target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(), 10, 0.5, 0.25, 0.5, 0.1);
                        serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.0f);
                    }

                    attacker.method_7353(class_2561.method_43470("Crit ").method_27692(class_124.field_1076)
                            .method_10852(class_2561.method_43470("Hits ").method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(String.valueOf(state.swordActiveHits)).method_27692(class_124.field_1075)), true);
                } else {
                    // The isCrit test needs a positive field_6017 and method_24828() false; the
                    // isKnockback test is method_5624() alone, and either one counts as a startup
                    // hit.
                    boolean isCrit = attacker.field_6017 > 0.0f && !attacker.method_24828();
                    boolean isKnockback = attacker.method_5624();

                    if (isCrit || isKnockback) {
                        state.swordStartupHits++;
                        // The third qualifying hit in a row activates; before that the message
                        // shows hits left, so after the first it reads [2/3].
                        if (state.swordStartupHits >= 3) {
                            state.swordAbilityActive = true;
                            state.swordActiveHits = 0;
                            attacker.method_7353(class_2561.method_43470("Hits [0/3] ").method_27692(class_124.field_1075)
                                    .method_10852(class_2561.method_43470("[Ability Activated]").method_27692(class_124.field_1061)), true);
                        } else {
                            attacker.method_7353(class_2561.method_43470("Hits ").method_27692(class_124.field_1068)
                                    .method_10852(class_2561.method_43470("[" + (3 - state.swordStartupHits) + "/3]").method_27692(class_124.field_1075))
                                    .method_10852(class_2561.method_43470(" left to activate ").method_27692(class_124.field_1068))
                                    .method_10852(class_2561.method_43470("Ability").method_27692(class_124.field_1061)), true);
                        }
                    } else {
                        // One hit that meets neither test clears the startup chain, so the three
                        // qualifying hits must be consecutive.
                        state.swordStartupHits = 0;
                    }
                }
            } else if ("axe".equals(weaponType) && attacker instanceof IPlayerDataSaver axeSaver && axeSaver.getWeaponPoints("axe") >= ModConfig.getL3("axe")) {
                boolean isCritHit = attacker.field_6017 > 0.0f && !attacker.method_24828();

                // Same 3000 ms window as the sword; a timed-out active ability is cleared here
                // before this hit can use it.
                if (now - state.lastAxeHitTime > 3000) {
                    if ((state.axeAbilityActive || state.axeCrits > 0) && server != null) {
                        server.execute(() -> attacker.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true));
                    }
                    state.axeAbilityActive = false;
                    state.axeCrits = 0;
                    state.axeAbilityHits = 0;
                }
                state.lastAxeHitTime = now;

                if (state.axeAbilityActive) {
                    state.axeAbilityHits++;
                    // The first active hit wears 5 percent and the second 10 percent, after which
                    // the ability ends.
                    int perc = (state.axeAbilityHits == 1) ? 5 : 10;
                    
                    // When method_6039() is true only the method_6030() stack is worn; otherwise
                    // each slot whose method_5925() is field_6178 is worn.
                    if (target.method_6039()) {
                        class_1799 shield = target.method_6030();
                        if (!shield.method_7960() && shield.method_7963()) {
                            // Wear adds perc percent of method_7936(), truncated to int, onto
                            // method_7919(); for example 336 at 5 percent is 16.8, so 16 is added.
                            shield.method_7974(shield.method_7919() + (int) (shield.method_7936() * (perc / 100.0f)));
                        }
                    } else {
                        for (class_1304 slot : class_1304.values()) {
                            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                                class_1799 armor = target.method_6118(slot);
                                if (!armor.method_7960() && armor.method_7963()) {
                                    armor.method_7974(armor.method_7919() + (int) (armor.method_7936() * (perc / 100.0f)));
                                }
                            }
                        }
                    }
                    // The attacker's own held item takes the same wear, so the ability costs both
                    // sides.
                    if (heldItem.method_7963()) {
                        heldItem.method_7974(heldItem.method_7919() + (int) (heldItem.method_7936() * (perc / 100.0f)));
                    }
                    
                    attacker.method_7353(class_2561.method_43470("-" + perc + "% ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470("Target Durability").method_27692(class_124.field_1061)), true);

                    // After the second active hit all axe state clears; the expired message waits
                    // 300 ms on a background delay and then moves onto the server thread, so it is
                    // sent after the durability message.
                    if (state.axeAbilityHits >= 2) {
                        state.axeAbilityActive = false;
                        state.axeAbilityHits = 0;
                        state.axeCrits = 0;
                        if (server != null) {
                            CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS)
                                    .execute(() -> server.execute(() -> attacker.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true)));
                        }
                    }
                } else {
                    // One crit shows [1/2], a second activates, and any non-crit in between
                    // restarts the count.
                    if (isCritHit) {
                        state.axeCrits++;
                        if (state.axeCrits == 1) {
                            attacker.method_7353(class_2561.method_43470("Hits ").method_27692(class_124.field_1068)
                                    .method_10852(class_2561.method_43470("[1/2]").method_27692(class_124.field_1075))
                                    .method_10852(class_2561.method_43470(" left to activate ").method_27692(class_124.field_1068))
                                    .method_10852(class_2561.method_43470("Ability").method_27692(class_124.field_1061)), true);
                        } else if (state.axeCrits >= 2) {
                            state.axeAbilityActive = true;
                            attacker.method_7353(class_2561.method_43470("Hits [0/2] ").method_27692(class_124.field_1075)
                                    .method_10852(class_2561.method_43470("[Ability Activated]").method_27692(class_124.field_1061)), true);
                        }
                    } else {
                        state.axeCrits = 0; 
                    }
                }
            } else if ("mace".equals(weaponType) && attacker instanceof IPlayerDataSaver maceSaver && maceSaver.getWeaponPoints("mace") >= ModConfig.getL3("mace")) {
                // A smash depends only on field_6017 exceeding 1.5f; no ground check is made.
                boolean isSmash = attacker.field_6017 > 1.5f;

                // lastMaceSmashTime changes only on smashes, so an active mace ability ends 5000
                // ms after the activating smash however many hits land in between.
                if (now - state.lastMaceSmashTime > 5000) {
                    if ((state.maceAbilityActive || state.maceSmashes > 0) && server != null) {
                        server.execute(() -> attacker.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true));
                    }
                    state.maceAbilityActive = false;
                    state.maceSmashes = 0;
                    state.maceActiveHits = 0;
                }

                if (state.maceAbilityActive) {
                    // Each active hit applies class_1293 with field_5909, 100 and 3, which the
                    // message reports as IV.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    state.maceActiveHits++;
                    attacker.method_7353(class_2561.method_43470("Slowness ").method_27692(class_124.field_1076)
                            .method_10852(class_2561.method_43470("IV ").method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470("Applied ").method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(String.valueOf(state.maceActiveHits)).method_27692(class_124.field_1075)), true);
                } else {
                    if (isSmash) {
                        if (now - state.lastMaceHitTime > 8000) state.maceSmashes = 0;
                        state.lastMaceHitTime = now;
                        state.lastMaceSmashTime = now;
                        state.maceSmashes++;
                        
                        // Two smashes, each within 5000 ms of the previous one, activate the
                        // ability.
                        if (state.maceSmashes >= 2) {
                            state.maceAbilityActive = true;
                            state.maceActiveHits = 0;
                            attacker.method_7353(class_2561.method_43470("[Ability Activated]").method_27692(class_124.field_1061), true);
                        } else {
                            attacker.method_7353(class_2561.method_43470("Hits ").method_27692(class_124.field_1068)
                                    .method_10852(class_2561.method_43470("[" + (2 - state.maceSmashes) + "/2]").method_27692(class_124.field_1075))
                                    .method_10852(class_2561.method_43470(" left to activate ").method_27692(class_124.field_1068))
                                    .method_10852(class_2561.method_43470("Ability").method_27692(class_124.field_1061)), true);
                        }
                    }
                }
            }
        }

        // The bow block runs independently of the melee block and applies only to class_1665
        // arrows whose method_5529() is a class_3222.
        if (source.method_5526() instanceof class_1665 arrow && source.method_5529() instanceof class_3222 shooter) {
            class_1799 weapon = arrow.method_59958();
            // The arrow's weapon stack must be a class_1753 that is not also a class_1764, and the
            // shooter must meet the bow's level 3 points.
            if (weapon != null && weapon.method_7909() instanceof class_1753 && !(weapon.method_7909() instanceof class_1764) && shooter instanceof IPlayerDataSaver bowSaver && bowSaver.getWeaponPoints("bow") >= ModConfig.getL3("bow")) {
                ComboManager.PlayerComboState state = ComboManager.get(shooter.method_5667());
                long now = System.currentTimeMillis();

                // A gap over 5000 ms, or an arrow whose method_7443() is false, breaks the chain;
                // the latter also returns the damage unchanged without counting the hit.
                if (now - state.lastBowHitTime > 5000 || !arrow.method_7443()) {
                    if (state.bowHits > 0) {
                        shooter.method_7353(class_2561.method_43470("[Ability Expired]").method_27692(class_124.field_1061), true);
                    }
                    state.bowHits = 0;
                    if (!arrow.method_7443()) return amount;
                }

                state.lastBowHitTime = now;
                state.bowHits++;
                
                // The multiplier grows by 0.5 per chained hit with no cap: first hit 1.0, second
                // 1.5, third 2.0.
                float multiplier = 1.0f + ((state.bowHits - 1) * 0.5f);
                amount *= multiplier;

                if (state.bowHits == 1) {
                    shooter.method_7353(class_2561.method_43470("[Ability Activated]").method_27692(class_124.field_1061), true);
                } else {
                    shooter.method_7353(class_2561.method_43470("Damage ").method_27692(class_124.field_1061)
                            .method_10852(class_2561.method_43470("Multiplier ").method_27692(class_124.field_1076))
                            .method_10852(class_2561.method_43470(String.format("%.1f", multiplier)).method_27692(class_124.field_1068)), true);
                }
            }
        }

        // If no branch applied, the original amount passes through unchanged.
        return amount;
    }
}
