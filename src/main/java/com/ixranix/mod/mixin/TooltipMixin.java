/*
 * Appends extra lines to the list returned by method_7950 on class_1799, using progress stored on
 * the player object through IPlayerDataSaver. For stacks that PvpManager maps to a weapon type, it
 * adds the mod name, a level worked out from the player's weapon points and configured thresholds,
 * the point count and an ability line. For the three listed potion items holding one of the
 * matched potions, it adds the player's strength level and two computed bonuses. When both
 * sections apply to one stack, they append in that order.
 */
package com.ixranix.mod.mixin;

import com.ixranix.mod.IPlayerDataSaver;
import com.ixranix.mod.ModConfig;
import com.ixranix.mod.PvpManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class TooltipMixin {
    /**
     * Runs at the method's return, so the list is already filled and these lines come after the
     * existing ones.
     */
    @Inject(method = "method_7950", at = @At("RETURN"), cancellable = true)
    private void injectCustomTooltips(class_1792.class_9635 context, class_1657 player, class_1836 tooltipFlag, CallbackInfoReturnable<List<class_2561>> cir) {
        // With no player there is no stored progress to read, so the list is left unchanged.
        if (player == null) return;

        // The mixin instance is the stack itself; the cast through Object lets the compiler accept
        // it.
        class_1799 stack = (class_1799)(Object)this;
        // The returned list is changed in place, so the additions show without setting a new
        // return value.
        List<class_2561> tooltip = cir.getReturnValue();

        // Weapon section
        String wepType = PvpManager.getWeaponType(stack);
        if (wepType != null) {
            IPlayerDataSaver data = (IPlayerDataSaver) player;
            int points = data.getWeaponPoints(wepType);
            // Thresholds are per weapon type: with l2 = 10 and l3 = 25, 9 points give level 1, 12
            // points give level 2 and 25 or more give level 3.
            int l2 = ModConfig.getL2(wepType);
            int l3 = ModConfig.getL3(wepType);

            // Determine Level
            int level = (points >= l3) ? 3 : (points >= l2) ? 2 : 1;

            tooltip.add(
                    class_2561.method_43470(ModConfig.INSTANCE.modName)
                            .method_27695(class_124.field_1065, class_124.field_1067)
            );
            tooltip.add(
                    class_2561.method_43470("> Level ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(String.valueOf(level)).method_27692(class_124.field_1068))
            );
            tooltip.add(class_2561.method_43470("> Point ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(String.valueOf(points)).method_27692(class_124.field_1068)));

            // Top line: Checkbox and Label
            class_5250 abilityLine = class_2561.method_43470("> Ability ").method_27692(class_124.field_1061);

            // Only level 3 shows the check mark; levels 1 and 2 show [x].
            boolean reachedL3 = level >= 3;
            class_5250 checkbox = reachedL3
                    ? class_2561.method_43470("(✔)").method_27692(class_124.field_1060)
                    : class_2561.method_43470("[x]").method_27692(class_124.field_1065);

            abilityLine.method_10852(checkbox);

            // Matching ignores case, and a type with no case here leaves the line with just the
            // label and checkbox.
            switch (wepType.toLowerCase()) {
                case "sword":
                    abilityLine
                            .method_10852(class_2561.method_43470(" Auto-Crit").method_27692(class_124.field_1078))
                            .method_10852(class_2561.method_43470(" chain after 3 Combos").method_27692(class_124.field_1076));

                    break;
                case "axe":
                    abilityLine
                            .method_10852(class_2561.method_43470(" 10%").method_27692(class_124.field_1078))
                            .method_10852(class_2561.method_43470(" Durability damage after 2 Crits").method_27692(class_124.field_1076));

                    break;
                case "bow":
                    abilityLine
                            .method_10852(class_2561.method_43470(" Damage increases by 0.5").method_27692(class_124.field_1078))
                            .method_10852(class_2561.method_43470(" every Fully Charged Hit").method_27692(class_124.field_1076));

                    break;
                case "crossbow":
                    abilityLine
                            .method_10852(class_2561.method_43470(" Shoots arrows Penetrating").method_27692(class_124.field_1078))
                            .method_10852(class_2561.method_43470(" up to 3 blocks").method_27692(class_124.field_1076));
                    break;
                case "mace":
                    abilityLine
                            .method_10852(class_2561.method_43470(" Applies Slowness IV").method_27692(class_124.field_1078))
                            .method_10852(class_2561.method_43470(" when smashed 2 times").method_27692(class_124.field_1076));
                    break;
            }

            // Added after the switch, so the line is appended once whether or not ability text was
            // attached.
            tooltip.add(abilityLine);
        }

        // Potion section
        // We only want to show this if the item is a Potion, Splash Potion, or Lingering Potion
        if (stack.method_31574(class_1802.field_8574) || stack.method_31574(class_1802.field_8436) || stack.method_31574(class_1802.field_8150)) {

            // May be null when the stack lacks this component, which the next check handles.
            class_1844 contents = stack.method_58694(class_9334.field_49651);

            // The optional potion entry must be present before testing which potion it is.
            if (contents != null && contents.comp_2378().isPresent()) {
                // Two potion constants set hasStrI and one sets hasStrII; if both were true, the
                // hasStrI formula below is the one used.
                boolean hasStrI = contents.method_57401(class_1847.field_8978) || contents.method_57401(class_1847.field_8965);
                boolean hasStrII = contents.method_57401(class_1847.field_8993);

                if (hasStrI || hasStrII) {
                    // Relies on the player class implementing IPlayerDataSaver, as the weapon
                    // section does.
                    IPlayerDataSaver saver = (IPlayerDataSaver) player;
                    int p = saver.getStrengthPoints();

                    // Each point above 1 adds 1.5, so p = 3 gives 3.0, p = 1 gives 0 and p = 0
                    // gives -1.5.
                    float lvlBonus = (float) ((p - 1) * 1.5);
                    float max = (float) ModConfig.INSTANCE.maxStrengthCapHp;
                    float potBonus;
                    // With p = 3 this branch gives 3 + 2 * 0.75 = 4.5.
                    if(hasStrI) {
                        potBonus =  (float) (3 + ((p - 1) * 0.75));
                    }
                    else {
                        // Fills the gap up to the configured cap: a cap of 10 with p = 3 gives 10
                        // - 3.0 = 7.0.
                        potBonus = max - lvlBonus;
                    }

                    // An empty text entry separates this block from the lines above.
                    tooltip.add(class_2561.method_43473()); // line break
                    tooltip.add(class_2561.method_43470(ModConfig.INSTANCE.modName)
                            .method_27695(class_124.field_1065, class_124.field_1067));
                    tooltip.add(
                            class_2561.method_43470("> Strength Level ").method_27692(class_124.field_1061)
                                    .method_10852(class_2561.method_43470(String.valueOf(p)).method_27692(class_124.field_1068))
                    );
                    tooltip.add(class_2561.method_43470("> Base Strength ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470("+" + String.format("%.1f", lvlBonus)).method_27692(class_124.field_1068)));
                    // Shown with two decimals, while the base bonus uses one, so 4.5 appears as
                    // +4.50; String.format uses the default locale, which may change the decimal
                    // separator.
                    tooltip.add(class_2561.method_43470("> Potion Strength ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470("+" + String.format("%.2f", potBonus)).method_27692(class_124.field_1068)));

                }
            }
        }


    }
}
