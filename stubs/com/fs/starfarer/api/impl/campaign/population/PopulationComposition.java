/*
 * Stand-in for the game's PopulationComposition: weights of the factions people come from.
 */
package com.fs.starfarer.api.impl.campaign.population;

import java.util.HashMap;
import java.util.Map;

public class PopulationComposition {

    public final Map<String, Float> weights = new HashMap<>();

    public void add(String factionId, float weight) {
        weights.merge(factionId, weight, Float::sum);
    }
}
