/*
 * Stand-in for the game's SalvageEntityGenDataSpec: only its drop data is used.
 */
package com.fs.starfarer.api.impl.campaign.procgen;

import java.util.LinkedHashMap;
import java.util.Map;

public class SalvageEntityGenDataSpec {

    /** A drop: how many rolls it gets, and the commodities a roll picks from, by weight. */
    public static class DropData {

        public int chances;
        public final Map<String, Float> commodities = new LinkedHashMap<>();

        public void addCommodity(String id, float weight) {
            commodities.put(id, weight);
        }
    }
}
