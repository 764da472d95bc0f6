/*
 * Stand-in for the game's CargoAPI: commodity quantities by id.
 */
package com.fs.starfarer.api.campaign;

import java.util.HashMap;
import java.util.Map;

public class CargoAPI {

    public final Map<String, Float> commodities = new HashMap<>();

    public void addCommodity(String id, float quantity) {
        commodities.merge(id, quantity, Float::sum);
    }
}
