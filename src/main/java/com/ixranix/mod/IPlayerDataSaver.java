/*
 * Per-player counters that other classes reach by casting class_3222 objects: strength, unspent
 * points, per-weapon-name points and kills.
 */
package com.ixranix.mod;

public interface IPlayerDataSaver {
    int getStrengthPoints();
    void setStrengthPoints(int points);

    int getUnspentPoints();
    void setUnspentPoints(int points);

    // Weapon Levels
    int getWeaponPoints(String weapon);
    void setWeaponPoints(String weapon, int points);

    // Stats
    int getTotalKills();
    void setTotalKills(int kills);
}
