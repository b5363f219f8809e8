/*
 * Holds the mod's settings in a static ConfigData and mirrors it to the-mod-config.json in the
 * Fabric config directory as pretty-printed Gson JSON. load replaces INSTANCE only when the file
 * parses to a non-null object, and save writes whatever INSTANCE holds. getL2 and getL3 give the
 * per-weapon point totals that other classes compare stored weapon points against to pick levels 1
 * to 3.
 */
package com.ixranix.mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "the-mod-config.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Public and reassigned by load, so callers should read ModConfig.INSTANCE each time rather
     * than keep a reference to an older object.
     */
    public static ConfigData INSTANCE = new ConfigData();

    public static class ConfigData {
        public String modName = "The Mod";
        public double maxStrengthCapHp = 5.0;
        public Map<String, WeaponThresholds> weaponThresholds = new HashMap<>();
        
        /**
         * Gson builds ConfigData through this no-argument constructor, so keys absent from the
         * file keep these defaults. A weaponThresholds object in the file replaces the whole map,
         * and any weapon it omits falls back in getL2 and getL3.
         */
        public ConfigData() {
            weaponThresholds.put("sword", new WeaponThresholds(1, 5));
            weaponThresholds.put("axe", new WeaponThresholds(1, 5));
            weaponThresholds.put("bow", new WeaponThresholds(1, 5));
            weaponThresholds.put("crossbow", new WeaponThresholds(1, 5));
            weaponThresholds.put("mace", new WeaponThresholds(1, 5));
        }
    }

    public static class WeaponThresholds {
        public int level2Points;
        public int level3Points;

        public WeaponThresholds(int l2, int l3) {
            this.level2Points = l2;
            this.level3Points = l3;
        }
    }

    /**
     * A missing file is created from the current defaults. A read error or malformed JSON only
     * logs and keeps INSTANCE, and so does an empty file.
     */
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                if (data != null) INSTANCE = data;
            } catch (IOException | JsonParseException e) {
                IxraNixMod.LOGGER.error("Failed to load config!", e);
            }
        } else {
            save();
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(INSTANCE, writer);
        } catch (IOException e) {
            IxraNixMod.LOGGER.error("Failed to save config!", e);
        }
    }

    /**
     * The name is lower-cased before lookup, so "Sword" finds the "sword" entry; an unknown name
     * yields the (1, 5) fallback.
     */
    public static int getL2(String weapon) {
        return INSTANCE.weaponThresholds.getOrDefault(weapon.toLowerCase(), new WeaponThresholds(1, 5)).level2Points;
    }

    public static int getL3(String weapon) {
        return INSTANCE.weaponThresholds.getOrDefault(weapon.toLowerCase(), new WeaponThresholds(1, 5)).level3Points;
    }
}
