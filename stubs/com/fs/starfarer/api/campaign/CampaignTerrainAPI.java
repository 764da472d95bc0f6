/*
 * Stand-in for the game's CampaignTerrainAPI: a terrain entity (the hyperspace nebula) and its
 * plugin.
 */
package com.fs.starfarer.api.campaign;

public class CampaignTerrainAPI extends SectorEntityToken {

    public final CampaignTerrainPlugin plugin;

    public CampaignTerrainAPI(CampaignTerrainPlugin plugin) {
        super(null, null);
        this.plugin = plugin;
    }

    public CampaignTerrainPlugin getPlugin() {
        return plugin;
    }
}
