/*
 * Stand-in for the game's com.fs.starfarer.api.Global: the static way in to the running game.
 * The stand-in host (com.fs.starfarer.host) sets the state below; the mod only reads it.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import org.apache.log4j.Logger;

public class Global {

    public static SettingsAPI settings;
    public static SectorAPI sector;
    public static CombatEngineAPI combatEngine;
    public static FactoryAPI factory = new FactoryAPI();
    public static SoundPlayerAPI soundPlayer = new SoundPlayerAPI();

    public static SettingsAPI getSettings() {
        return settings;
    }

    public static SectorAPI getSector() {
        return sector;
    }

    public static CombatEngineAPI getCombatEngine() {
        return combatEngine;
    }

    public static FactoryAPI getFactory() {
        return factory;
    }

    public static SoundPlayerAPI getSoundPlayer() {
        return soundPlayer;
    }

    public static Logger getLogger(Class<?> forClass) {
        return Logger.getLogger(forClass);
    }
}
