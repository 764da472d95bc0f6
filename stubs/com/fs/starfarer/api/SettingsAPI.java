/*
 * Stand-in for the game's SettingsAPI: answers from the mod's data/config/settings.json,
 * data/hullmods/hull_mods.csv and the host's own hullmods and commodities.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.host.GameHost;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import org.json.JSONObject;

public class SettingsAPI {

    public final JSONObject json;
    public final ModManagerAPI modManager = new ModManagerAPI();
    /** Hullmods by id: the mod's from hull_mods.csv, and any the host adds as its own. */
    public final Map<String, HullModSpecAPI> hullMods = new HashMap<>();
    public final Map<String, CommoditySpecAPI> commodities = new HashMap<>();
    /** Classes that the script loader refuses, as if their mod were not installed. */
    public final Set<String> missingClasses = new HashSet<>();

    private final ClassLoader scriptClassLoader = new ClassLoader(SettingsAPI.class.getClassLoader()) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (missingClasses.contains(name)) {
                throw new ClassNotFoundException(name);
            }
            return super.loadClass(name, resolve);
        }
    };

    public SettingsAPI(JSONObject json) {
        this.json = json;
    }

    public boolean getBoolean(String key) {
        return json.getBoolean(key);
    }

    public String getString(String key) {
        return json.getString(key);
    }

    public String getSpriteName(String category, String id) {
        return json.getJSONObject("graphics").getJSONObject(category).getString(id);
    }

    public ClassLoader getScriptClassLoader() {
        return scriptClassLoader;
    }

    public ModManagerAPI getModManager() {
        return modManager;
    }

    public HullModSpecAPI getHullModSpec(String id) {
        return hullMods.get(id);
    }

    public CommoditySpecAPI getCommoditySpec(String id) {
        return commodities.computeIfAbsent(id, CommoditySpecAPI::new);
    }
}
