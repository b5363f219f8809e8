/*
 * Client-side receiver for the server's sync payload. It writes the strength, unspent and
 * per-weapon points into the local player so client code can read them.
 */
package com.ixranix.mod.client;

import com.ixranix.mod.IPlayerDataSaver;
import com.ixranix.mod.network.PlayerDataSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class IxraNixModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(PlayerDataSyncPayload.TYPE, (payload, context) -> {
			// Handed to the client's main thread, because the network callback is not the thread
			// that owns the player object.
			context.client().execute(() -> {
				class_746 player = context.player();
				// If no local player exists yet, or it does not carry saved data, the packet is
				// ignored.
				if (player instanceof IPlayerDataSaver saver) {
					saver.setStrengthPoints(payload.strength());
					saver.setUnspentPoints(payload.unspent());
					
					saver.setWeaponPoints("sword", payload.sword());
					saver.setWeaponPoints("axe", payload.axe());
					saver.setWeaponPoints("bow", payload.bow());
					saver.setWeaponPoints("crossbow", payload.crossbow());
					saver.setWeaponPoints("mace", payload.mace());
				}
			});
		});
	}
}
