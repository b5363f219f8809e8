/*
 * Registers three brigadier commands on the given dispatcher, each acting for the class_3222 taken
 * from the command source. /strength prints the caller's strength, unspent points, kills and one
 * level line per weapon. /upgrade <weapon> spends unspent points to lift a weapon's points to its
 * next ModConfig threshold. /leaderboard lists up to ten players ordered by kills. Levels are
 * derived from stored points with the same rule PvpManager.onKill uses: at or above getL3 is 3, at
 * or above getL2 is 2, and anything lower is 1.
 */
package com.ixranix.mod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class SkillBoardCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only prints: it changes no stored value and always returns 1.
        dispatcher.register(class_2170.method_9247("strength")
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    IPlayerDataSaver saver = (IPlayerDataSaver) player;

                    player.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));
                    player.method_64398(class_2561.method_43470("   " + ModConfig.INSTANCE.modName + "   ").method_27695(class_124.field_1065, class_124.field_1067));
                    player.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));
                    
                    player.method_64398(class_2561.method_43470(" » ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("Strength: ").method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470(String.valueOf(saver.getStrengthPoints())).method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470("/5").method_27692(class_124.field_1060)));

                    player.method_64398(class_2561.method_43470(" » ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("Unspent Points: ").method_27692(class_124.field_1065))
                            .method_10852(class_2561.method_43470(String.valueOf(saver.getUnspentPoints())).method_27692(class_124.field_1068)));

                    player.method_64398(class_2561.method_43470(" » ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("Total Kills: ").method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470(String.valueOf(saver.getTotalKills())).method_27692(class_124.field_1068)));

                    player.method_64398(class_2561.method_43473());
                    player.method_64398(class_2561.method_43470(" [ WEAPON PROGRESSION ] ").method_27692(class_124.field_1054));

                    // Only these five names are listed, the same keys ConfigData puts in its
                    // default map.
                    String[] weapons = {"sword", "axe", "bow", "crossbow", "mace"};
                    for (String w : weapons) {
                        int pts = saver.getWeaponPoints(w);
                        int l2 = ModConfig.getL2(w);
                        int l3 = ModConfig.getL3(w);
                        // With the defaults 1 and 5, 0 pts is Lvl 1, 1 to 4 pts is Lvl 2, and 5 or
                        // more is Lvl 3.
                        int lvl = pts >= l3 ? 3 : (pts >= l2 ? 2 : 1);
                        class_5250 line = class_2561.method_43470("  • ").method_27692(class_124.field_1063)
                                .method_10852(class_2561.method_43470(capitalize(w)).method_27692(class_124.field_1076))
                                .method_10852(class_2561.method_43470(" Lvl ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(String.valueOf(lvl)).method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(" (").method_27692(class_124.field_1063))
                                .method_10852(class_2561.method_43470(pts + " pts").method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(")").method_27692(class_124.field_1063));

                        if (lvl < 3) {
                            line.method_10852(class_2561.method_43470(" [UPGRADE: /upgrade " + w + "]").method_27692(class_124.field_1060));
                        } else {
                            line.method_10852(class_2561.method_43470(" [MAXED]").method_27692(class_124.field_1075));
                        }
                        player.method_64398(line);
                    }
                    player.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));
                    return 1;
                })
        );

        // StringArgumentType.string() takes one unquoted word or a quoted string. The name is
        // lower-cased but not checked against the five weapons, so an unknown name gets the (1, 5)
        // fallback thresholds from ModConfig.
        dispatcher.register(class_2170.method_9247("upgrade")
                .then(class_2170.method_9244("weapon", StringArgumentType.string())
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            String weapon = StringArgumentType.getString(context, "weapon").toLowerCase();
                            IPlayerDataSaver saver = (IPlayerDataSaver) player;
                            
                            int currentPts = saver.getWeaponPoints(weapon);
                            int l2 = ModConfig.getL2(weapon);
                            int l3 = ModConfig.getL3(weapon);
                            // The level is computed before any change, so the messages below
                            // describe the step from lvl to lvl + 1.
                            int lvl = currentPts >= l3 ? 3 : (currentPts >= l2 ? 2 : 1);

                            if (lvl >= 3) {
                                player.method_64398(class_2561.method_43470("(!) ").method_27692(class_124.field_1061).method_10852(class_2561.method_43470("Weapon is already at maximum level!").method_27692(class_124.field_1068)));
                                return 0;
                            }

                            // The cost is whatever remains to reach l2 at level 1, or l3 at
                            // level 2. With the defaults, 0 pts costs 1, and 3 pts costs 2 to
                            // reach 5.
                            int cost = (lvl == 1) ? (l2 - currentPts) : (l3 - currentPts);
                            // The upgrade is all or nothing, and points are never partly spent.
                            // With the defaults, 3 pts and 1 unspent point give cost 2, so the
                            // player sees Needed: 2 and nothing changes. With 2 unspent points the
                            // weapon goes to 5 pts, Level 3, and unspent drops to 0.
                            if (saver.getUnspentPoints() >= cost) {
                                saver.setUnspentPoints(saver.getUnspentPoints() - cost);
                                // currentPts + cost lands exactly on l2 or l3. A sword at l2 or
                                // above is what onKill requires before it moves strength between
                                // players.
                                saver.setWeaponPoints(weapon, currentPts + cost);
                                player.method_64398(class_2561.method_43470("✔ ").method_27692(class_124.field_1060).method_10852(class_2561.method_43470(capitalize(weapon)).method_27692(class_124.field_1076)).method_10852(class_2561.method_43470(" upgraded to Level " + (lvl + 1) + "!").method_27692(class_124.field_1068)));
                                // Sync runs only after a successful upgrade; the refusal path
                                // changes nothing and so sends nothing.
                                IxraNixMod.syncPlayerData(player);
                            } else {
                                player.method_64398(class_2561.method_43470("✘ ").method_27692(class_124.field_1061).method_10852(class_2561.method_43470("Insufficient points! Needed: " + cost).method_27692(class_124.field_1068)));
                            }
                            // Returns 1 both on success and on insufficient points; only the
                            // max-level refusal returns 0.
                            return 1;
                        })
                )
        );

        dispatcher.register(class_2170.method_9247("leaderboard")
                .executes(context -> {
                    class_3222 sourcePlayer = context.getSource().method_9207();
                    // The server is reached through the caller's method_51469().method_8503();
                    // when that is null the command returns 0 with no output.
                    MinecraftServer server = sourcePlayer.method_51469().method_8503();
                    if (server == null) return 0;

                    // Sorting a fresh ArrayList copy leaves the server's own list order untouched.
                    // List.sort is stable, so players with equal kills keep their order from that
                    // list.
                    List<class_3222> players = new ArrayList<>(server.method_3760().method_14571());
                    players.sort(Comparator.comparingInt((class_3222 p) -> ((IPlayerDataSaver) p).getTotalKills()).reversed());

                    sourcePlayer.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));
                    sourcePlayer.method_64398(class_2561.method_43470("    " + ModConfig.INSTANCE.modName + " Top Killers    ").method_27695(class_124.field_1075, class_124.field_1067));
                    sourcePlayer.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));

                    int rank = 1;
                    for (class_3222 p : players) {
                        IPlayerDataSaver saver = (IPlayerDataSaver) p;
                        // Ranks 1 to 3 get their own colours, and every later rank uses
                        // field_1068.
                        class_124 rankColor = switch (rank) {
                            case 1 -> class_124.field_1065;
                            case 2 -> class_124.field_1080;
                            case 3 -> class_124.field_1061;
                            default -> class_124.field_1068;
                        };
                        sourcePlayer.method_64398(class_2561.method_43470(" #" + rank + " ").method_27692(rankColor)
                                .method_10852(class_2561.method_43470(p.method_5820()).method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(" » ").method_27692(class_124.field_1063))
                                .method_10852(class_2561.method_43470("" + saver.getTotalKills()).method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(" Kills").method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" (Strength ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(saver.getStrengthPoints() + "/5").method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(")").method_27692(class_124.field_1080)));
                        // rank is incremented before the check, so after the tenth line it becomes
                        // 11 and the loop stops, which caps output at ten players; fewer players
                        // just give fewer lines.
                        rank++;
                        if (rank > 10) break;
                    }
                    sourcePlayer.method_64398(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1080));
                    return 1;
                })
        );
    }

    /**
     * Same first-letter upper-casing as PvpManager's private copy, used for weapon names in
     * messages.
     */
    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
