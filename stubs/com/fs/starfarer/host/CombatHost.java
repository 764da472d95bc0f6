/*
 * Stand-in host: starts a combat as the game does. Makes the engine (with fresh sounds,
 * distortions and boardings), and registers every every-frame combat plugin named in the
 * "plugins" section of the mod's settings.json.
 */
package com.fs.starfarer.host;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.SoundPlayerAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import data.scripts.everyframe.yrutl_BoardingPlugin;
import java.util.Set;
import org.dark.shaders.distortion.DistortionShader;
import org.json.JSONObject;

public class CombatHost {

    public static CombatEngineAPI startCombat() throws ReflectiveOperationException {
        CombatEngineAPI engine = new CombatEngineAPI();
        Global.combatEngine = engine;
        Global.soundPlayer = new SoundPlayerAPI();
        DistortionShader.distortions.clear();
        yrutl_BoardingPlugin.boardings.clear();
        SettingsAPI settings = Global.getSettings();
        JSONObject plugins = settings.json.optJSONObject("plugins");
        for (String key : plugins == null ? Set.<String>of() : plugins.keySet()) {
            Class<?> type = settings.getScriptClassLoader().loadClass(plugins.getString(key));
            if (EveryFrameCombatPlugin.class.isAssignableFrom(type)) {
                Object plugin = type.getDeclaredConstructor().newInstance();
                engine.addPlugin((EveryFrameCombatPlugin) plugin);
            }
        }
        return engine;
    }
}
