/*
 * Keeps one mutable PlayerComboState per UUID in a static map and hands out the same instance on
 * every lookup, so callers share and update its public fields directly. Per weapon it holds an
 * active flag, hit counters and last-hit timestamps. Nothing in this class removes entries.
 */
package com.ixranix.mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ComboManager {
    private static final Map<UUID, PlayerComboState> playerStates = new HashMap<>();

    public static class PlayerComboState {
        // Sword State
        public boolean swordAbilityActive = false;
        public int swordStartupHits = 0;
        public int swordActiveHits = 0;
        public long lastSwordHitTime = 0;

        // Axe State
        public boolean axeAbilityActive = false;
        public int axeCrits = 0;
        public int axeAbilityHits = 0;
        public long lastAxeHitTime = 0;

        // Bow State
        public int bowHits = 0;
        public long lastBowHitTime = 0;

        // Mace State
        public boolean maceAbilityActive = false;
        public int maceSmashes = 0;
        public int maceActiveHits = 0;
        public long lastMaceHitTime = 0;
        public long lastMaceSmashTime = 0;

        /**
         * Timestamps such as lastSwordHitTime and lastMaceSmashTime are left as they were, so
         * time-based checks still see the last hit after a reset.
         */
        public void reset() {
            swordAbilityActive = false;
            swordStartupHits = 0;
            swordActiveHits = 0;
            axeAbilityActive = false;
            axeCrits = 0;
            axeAbilityHits = 0;
            bowHits = 0;
            maceAbilityActive = false;
            maceSmashes = 0;
            maceActiveHits = 0;
        }
    }

    public static PlayerComboState get(UUID uuid) {
        return playerStates.computeIfAbsent(uuid, k -> new PlayerComboState());
    }
}
