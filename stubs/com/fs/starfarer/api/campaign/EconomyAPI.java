/*
 * Stand-in for the game's EconomyAPI: the sector's markets by id.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class EconomyAPI {

    public final Map<String, MarketAPI> markets = new LinkedHashMap<>();

    public MarketAPI getMarket(String id) {
        return markets.get(id);
    }
}
