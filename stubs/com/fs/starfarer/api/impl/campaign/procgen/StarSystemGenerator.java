/*
 * Stand-in for the game's StarSystemGenerator: procedural bodies are not made here.
 */
package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;

public class StarSystemGenerator {

    /** Adds no bodies; answers the radius it was asked to start from. */
    public static float addOrbitingEntities(StarSystemAPI system, SectorEntityToken parentStar, StarAge age,
            int min, int max, float startingRadius, int nameOffset, boolean withSpecialNames) {
        return startingRadius;
    }
}
