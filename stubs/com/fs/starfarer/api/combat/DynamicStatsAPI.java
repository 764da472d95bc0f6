/*
 * Stand-in for the game's DynamicStatsAPI: stat bonuses by id, made on first use.
 */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class DynamicStatsAPI {

    public final Map<String, StatBonus> mods = new HashMap<>();

    public StatBonus getMod(String id) {
        return mods.computeIfAbsent(id, k -> new StatBonus());
    }
}
