/*
 * Server-side setup for the strength mod. It loads the config and registers the sync payload, the
 * command and both managers, then hooks into player lifecycle events. Stored points move to the
 * new player object on every copy event. On death the armor, hotbar and offhand are also restored,
 * and the result is pushed to the client. A kill that costs the victim strength sets a per-UUID
 * flag, and the respawn handler consumes it to show a death splash. Every server tick refreshes
 * one boss bar per player for an active Strength effect.
 */
package com.ixranix.mod;

import com.ixranix.mod.network.PlayerDataSyncPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IxraNixMod implements ModInitializer {

	public static final String MOD_ID = "the-smp-mod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final class_2960 STRENGTH_MODIFIER_ID = class_2960.method_60655(MOD_ID, "custom_strength");

	/**
	 * One boss bar per player UUID, created on first need and reused afterwards, so later updates
	 * reuse the same bar instead of adding a new one.
	 */
	private final Map<UUID, class_3213> potionBossBars = new HashMap<>();
	/**
	 * Set to true by the death handler and read by the respawn handler; the flag carries the
	 * splash from death to respawn.
	 */
	private final Map<UUID, Boolean> pendingDeathSplashes = new HashMap<>();

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing The Strength SMP Mod!");

		// Loaded before anything else because the tick handler reads
		// ModConfig.INSTANCE.maxStrengthCapHp on every update.
		ModConfig.load();

		// The payload type must be registered before the join and copy handlers call
		// syncPlayerData, or sending it would have no registered type.
		PayloadTypeRegistry.playS2C().register(PlayerDataSyncPayload.TYPE, PlayerDataSyncPayload.CODEC);

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			syncPlayerData(handler.field_14140);
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			SkillBoardCommand.register(dispatcher);
		});

		StrengthManager.register();
		PvpManager.register();

		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			// This copy runs whether or not the player died; only the branch below depends on the
			// alive flag.
			if (oldPlayer instanceof IPlayerDataSaver oldSaver && newPlayer instanceof IPlayerDataSaver newSaver) {
				newSaver.setStrengthPoints(oldSaver.getStrengthPoints());
				newSaver.setUnspentPoints(oldSaver.getUnspentPoints());
				newSaver.setTotalKills(oldSaver.getTotalKills());
				newSaver.setWeaponPoints("sword", oldSaver.getWeaponPoints("sword"));
				newSaver.setWeaponPoints("axe", oldSaver.getWeaponPoints("axe"));
				newSaver.setWeaponPoints("bow", oldSaver.getWeaponPoints("bow"));
				newSaver.setWeaponPoints("crossbow", oldSaver.getWeaponPoints("crossbow"));
				newSaver.setWeaponPoints("mace", oldSaver.getWeaponPoints("mace"));
			}

			// On death, armor is kept with a 25% durability penalty; hotbar and offhand are kept as-is
			if (!alive) {
				for (class_1304 slot : new class_1304[]{class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
					class_1799 armorItem = oldPlayer.method_6118(slot).method_7972();
					if (!armorItem.method_7960() && armorItem.method_7963()) {
						int maxDura = armorItem.method_7936();
						// The penalty is a quarter of the maximum durability, rounded down: with a
						// maximum of 363 it is 90.
						int penalty = (int) (maxDura * 0.25);
						int currentDura = armorItem.method_7919();
						// The damage is capped at the maximum minus one, so the penalty alone
						// never breaks a piece: a current damage of 300 plus 90 gives 390, which
						// is cut to 362.
						armorItem.method_7974(Math.min(maxDura - 1, currentDura + penalty));
					}
					newPlayer.method_5673(slot, armorItem);
				}

				// Slots 0 to 8 of the inventory are the hotbar; the rest of the inventory is not
				// copied here.
				for (int i = 0; i < 9; i++) {
					newPlayer.method_31548().method_5447(i, oldPlayer.method_31548().method_5438(i));
				}
				newPlayer.method_5673(class_1304.field_6171, oldPlayer.method_6118(class_1304.field_6171));
			}
			// Sent after the copy so the client sees the restored values on the new player object.
			syncPlayerData(newPlayer);
		});

		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			if (pendingDeathSplashes.getOrDefault(newPlayer.method_5667(), false)) {
				// The flag is reset to false rather than removed, so a later respawn without a
				// qualifying kill shows no splash.
				pendingDeathSplashes.put(newPlayer.method_5667(), false);
				PvpManager.showDeathSplash(newPlayer, ((IPlayerDataSaver) newPlayer).getStrengthPoints(), true);
			}
		});

		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			if (entity instanceof class_3222 victim) {
				// Play a sound at the victim's position on death
				victim.method_51469().method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
						class_3417.field_14792, class_3419.field_15248, 1.0f, 1.0f);

				// Only kills by a different player count, so self-inflicted deaths never reach
				// onKill.
				if (damageSource.method_5529() instanceof class_3222 attacker && attacker != victim) {
					// onKill returns whether the victim lost strength; only then is the splash
					// queued for respawn.
					boolean lostStrength = PvpManager.onKill(attacker, victim);
					if (lostStrength) {
						pendingDeathSplashes.put(victim.method_5667(), true);
					}
				}
			}
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				updatePotionBossBar(player);
			}
		});
	}

	private void updatePotionBossBar(class_3222 player) {
		class_1293 effect = player.method_6112(class_1294.field_5910);
		if (effect != null) {
			// The effect level is its amplifier plus one; any level other than 1 is labelled
			// "Strength II".
			int level = effect.method_5578() + 1;
			int duration = effect.method_5584();
			String name = level == 1 ? "Strength I" : "Strength II";

			IPlayerDataSaver saver = (IPlayerDataSaver) player;
			int p = saver.getStrengthPoints();
			// With p = 3 points, the base bonus is 3.0, and the level 1 target is 3 + 2 × 0.75 =
			// 4.5, so the boost shown is 1.5.
			float baseBonus = (float) ((p - 1) * 1.5);
			float maxCap = (float) ModConfig.INSTANCE.maxStrengthCapHp; 
			float targetTotal = (level == 1) ? (float) (3.0 + (p - 1) * 0.75) : maxCap;
			// The result is clamped at zero: with p = 7, the base is 9.0 and the level 1 target is
			// 7.5, so the bar shows +0.0 rather than a negative value.
			float potionBoost = Math.max(0, targetTotal - baseBonus);

			// One bar per player UUID. The player is added on every update, since a respawn or a
			// reconnect brings a new player object under the same UUID.
			class_3213 bar = potionBossBars.computeIfAbsent(player.method_5667(), id ->
				new class_3213(class_2561.method_43473(), class_1259.class_1260.field_5782, class_1259.class_1261.field_5795));
			bar.method_14088(player);

			// The duration is counted in ticks at 20 per second: 3700 ticks is 185 seconds, which
			// is shown as 3:05.
			String timeStr = String.format("%d:%02d", duration / 20 / 60, (duration / 20) % 60);
			bar.method_5413(class_2561.method_43470(name).method_27692(class_124.field_1054)
					.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080))
					.method_10852(class_2561.method_43470("+" + String.format("%.1f", potionBoost) + " Damage").method_27692(class_124.field_1061))
					.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080))
					.method_10852(class_2561.method_43470("Time Left").method_27692(class_124.field_1075))
					.method_10852(class_2561.method_43470(" [" + timeStr + "]").method_27692(class_124.field_1068)));
			// The bar is full for any remaining time of 1200 ticks (60 seconds) or more; 600 ticks
			// gives half.
			bar.method_5408(Math.min(1.0f, duration / 1200.0f));
			bar.method_14091(true);
		} else {
			class_3213 bar = potionBossBars.get(player.method_5667());
			// The bar is only hidden, not removed, so it is reused the next time the effect
			// appears.
			if (bar != null) bar.method_14091(false);
		}
	}

	/**
	 * Sends the points in the payload's field order: strength, unspent, kills, then the sword,
	 * axe, bow, crossbow and mace points. Players that do not carry saved data are skipped.
	 */
	public static void syncPlayerData(class_3222 player) {
		if (player instanceof IPlayerDataSaver saver) {
			ServerPlayNetworking.send(player, new PlayerDataSyncPayload(
					saver.getStrengthPoints(), saver.getUnspentPoints(),
					saver.getTotalKills(),
					saver.getWeaponPoints("sword"), saver.getWeaponPoints("axe"),
					saver.getWeaponPoints("bow"), saver.getWeaponPoints("crossbow"),
					saver.getWeaponPoints("mace")
			));
		}
	}

	/**
	 * Builds an identifier in this mod's namespace, the same way STRENGTH_MODIFIER_ID is built.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
