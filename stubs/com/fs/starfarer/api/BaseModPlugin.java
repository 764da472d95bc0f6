/*
 * Stand-in for the game's BaseModPlugin: the base of a mod's plugin, every call a no-op.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class BaseModPlugin {

    public void onApplicationLoad() throws Exception {
    }

    public void onNewGame() {
    }

    public void onNewGameAfterEconomyLoad() {
    }

    public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        return null;
    }
}
