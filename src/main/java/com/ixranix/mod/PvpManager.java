/*
 * Turns a kill between two class_3222 objects into stat changes and on-screen text. onKill
 * classifies the stack from attacker.method_6047() with getWeaponType, may move one strength point
 * from victim to attacker, and adds a weapon point. It then builds a coloured title and subtitle,
 * sends them through showSplash and syncs both players via IxraNixMod.syncPlayerData.
 * showDeathSplash and showConduitSplash reuse the same splash path for fixed strength messages.
 */
package com.ixranix.mod;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_5250;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;

public class PvpManager {
    public static void register() {
    }

    /**
     * Returns one of "sword", "axe", "bow", "crossbow" or "mace", or null for a null, method_7960
     * or unmatched stack. The two tag checks win over the id text, and the id tests are plain
     * substring matches: "minecraft:crossbow" contains "bow" but is kept out of the first test and
     * caught by the second.
     */
    public static String getWeaponType(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        if (stack.method_31573(class_3489.field_42611)) return "sword";
        if (stack.method_31573(class_3489.field_42612)) return "axe";
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        if (id.contains("bow") && !id.contains("crossbow")) return "bow";
        if (id.contains("crossbow")) return "crossbow";
        if (id.contains("mace")) return "mace";
        return null;
    }

    /**
     * Returns true only when a strength point moved from victim to attacker. Both arguments must
     * be non-null; otherwise nothing changes and no splash is sent.
     */
    public static boolean onKill(class_3222 attacker, class_3222 victim) {
        if (attacker == null || victim == null) return false;
        IPlayerDataSaver attackerSaver = (IPlayerDataSaver) attacker;
        IPlayerDataSaver victimSaver = (IPlayerDataSaver) victim;

        attackerSaver.setTotalKills(attackerSaver.getTotalKills() + 1);

        // Both strength values are read before any change, so the subtitle below reports aStr as
        // it was before this kill, plus one when a point moved.
        int vStr = victimSaver.getStrengthPoints();
        int aStr = attackerSaver.getStrengthPoints();
        String weapon = getWeaponType(attacker.method_6047());
        boolean isLevel2PlusSword = "sword".equals(weapon) && attackerSaver.getWeaponPoints("sword") >= ModConfig.getL2("sword"); // Level 2 starts at the configured threshold
        boolean lostStrength = false;
        // The sword check uses sword points from before this kill's increment below. With the
        // default level-2 total of 1, a sword at 0 points steals nothing on its first kill and
        // only reaches 1 afterwards. A victim at 1 strength never drops, and an attacker already
        // at 5 never gains.
        if (vStr > 1 && isLevel2PlusSword) {
            // Example: with victim 3, attacker 2 and a sword at 1 point, the victim goes to 2 and
            // the attacker to 3, and the splash reads Strength +1, strength level: 3/5.
            if (aStr < 5) {
                victimSaver.setStrengthPoints(vStr - 1);
                attackerSaver.setStrengthPoints(aStr + 1);
                lostStrength = true;
            }
        }

        // Any recognised weapon gains one point per kill. The level shown here uses the configured
        // thresholds, as /strength does: with the defaults, 4 points after the kill shows Lvl 2, 5
        // shows Lvl 3.
        int wp = 0;
        int wLevel = 1;
        if (weapon != null) {
            wp = attackerSaver.getWeaponPoints(weapon) + 1;
            attackerSaver.setWeaponPoints(weapon, wp);
            wLevel = wp >= ModConfig.getL3(weapon) ? 3 : (wp >= ModConfig.getL2(weapon) ? 2 : 1);
        }

        // Prepare Splash Message
        class_5250 title;
        class_5250 subtitle = class_2561.method_43473();

        // Without a transfer the kill still pays one unspent point, which can be spent through
        // /upgrade; with a transfer it pays none.
        if (!lostStrength) {
            attackerSaver.setUnspentPoints(attackerSaver.getUnspentPoints() + 1);
            title = class_2561.method_43470("Strength").method_27692(class_124.field_1061)
                    .method_10852(class_2561.method_43470(" +").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("0").method_27692(class_124.field_1068));
            // [MAX] appears only when aStr is 5 or more, which on its own rules out a transfer.
            String explanation = (aStr >= 5) ? "[MAX]" : "";
            subtitle.method_10852(class_2561.method_43470("strength level: ").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470(String.valueOf(aStr)).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470("5").method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470("+").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470("1").method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" Point").method_27692(class_124.field_1054));
            if (!explanation.isEmpty()) {
                subtitle.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(explanation).method_27692(class_124.field_1061));
            }
        } else {
            title = class_2561.method_43470("Strength").method_27692(class_124.field_1061)
                    .method_10852(class_2561.method_43470(" +").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("1").method_27692(class_124.field_1068));
            subtitle.method_10852(class_2561.method_43470("strength level: ").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470(String.valueOf(aStr + 1)).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470("5").method_27692(class_124.field_1068));
        }

        // This is appended in both branches and gives, for example, " | Sword Lvl 2 [4]" with
        // default thresholds.
        if (weapon != null) {
            subtitle.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(capitalize(weapon)).method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470(" Lvl ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(String.valueOf(wLevel)).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" [").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(String.valueOf(wp)).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1054));
        }

        showSplash(attacker, title, subtitle);

        // Both players are synced because the victim's strength may have changed, even though
        // onKill sends its splash only to the attacker.
        IxraNixMod.syncPlayerData(attacker);
        IxraNixMod.syncPlayerData(victim);
        return lostStrength;
    }

    /**
     * The title reads -1 or -0 depending on actuallyLost, and newLevel is printed as given, out of
     * a fixed 5.
     */
    public static void showDeathSplash(class_3222 victim, int newLevel, boolean actuallyLost) {
        class_5250 title = class_2561.method_43470("Strength").method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(" -").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(actuallyLost ? "1" : "0").method_27692(class_124.field_1068));

        class_5250 subtitle = class_2561.method_43470("strength level: ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(String.valueOf(newLevel)).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("5").method_27692(class_124.field_1068));

        showSplash(victim, title, subtitle);
    }

    /**
     * Always shows +1 with newLevel out of 5, and changes no stored value itself.
     */
    public static void showConduitSplash(class_3222 player, int newLevel) {
        class_5250 title = class_2561.method_43470("Strength").method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(" +").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470("1").method_27692(class_124.field_1068));

        class_5250 subtitle = class_2561.method_43470("strength level: ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(String.valueOf(newLevel)).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("5").method_27692(class_124.field_1068));

        showSplash(player, title, subtitle);
    }

    /**
     * Sends three objects through field_13987.method_14364 in a fixed order: first a class_5905
     * built from 10, 40 and 10, then a class_5904 with the title, then a class_5903 with the
     * subtitle.
     */
    private static void showSplash(class_3222 player, class_2561 title, class_2561 subtitle) {
        player.field_13987.method_14364(new class_5905(10, 40, 10));
        player.field_13987.method_14364(new class_5904(title));
        player.field_13987.method_14364(new class_5903(subtitle));
    }

    /**
     * Upper-cases only the first character, so "crossbow" becomes "Crossbow"; null or empty input
     * comes back unchanged.
     */
    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
