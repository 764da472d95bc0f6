/*
 * Stand-in for the game's HyperspaceTerrainPlugin: the hyperspace nebula, in tiles, and the arcs
 * cleared from it (x, y, inner and outer radius, start and end angle, noise threshold).
 */
package com.fs.starfarer.api.impl.campaign.terrain;

import com.fs.starfarer.api.campaign.CampaignTerrainPlugin;
import java.util.ArrayList;
import java.util.List;

public class HyperspaceTerrainPlugin implements CampaignTerrainPlugin {

    public float tileSize = 200f;
    public final List<float[]> clearedArcs = new ArrayList<>();

    public float getTileSize() {
        return tileSize;
    }
}
