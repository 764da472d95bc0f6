/*
 * Stand-in for the game's CampaignTerrainPlugin: what a terrain entity's plugin is.
 */
package com.fs.starfarer.api.campaign;

public interface CampaignTerrainPlugin {
}
