/*
 * Stand-in for the game's SalvageEntity: makes the cargo of drops.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd.salvage;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec.DropData;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SalvageEntity {

    /**
     * Each random drop gives chances * randomMult * overallMult units, shared among its
     * commodities by weight; nothing is rolled. Drops by value are not made: the stand-in's drops
     * hold no value.
     */
    public static CargoAPI generateSalvage(Random random, float valueMult, float overallMult, float randomMult,
            float xpMult, List<DropData> dropValue, List<DropData> dropRandom) {
        CargoAPI cargo = new CargoAPI();
        for (DropData d : dropRandom) {
            float total = 0f;
            for (float w : d.commodities.values()) {
                total += w;
            }
            for (Map.Entry<String, Float> e : d.commodities.entrySet()) {
                cargo.addCommodity(e.getKey(), d.chances * randomMult * overallMult * e.getValue() / total);
            }
        }
        return cargo;
    }
}
