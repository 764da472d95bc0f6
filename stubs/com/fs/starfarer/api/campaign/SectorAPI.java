/*
 * Stand-in for the game's SectorAPI: the campaign's star systems, hyperspace, factions and
 * economy. The host makes a fresh one for each new game.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.impl.campaign.shared.SharedData;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectorAPI {

    public final Map<String, StarSystemAPI> starSystems = new LinkedHashMap<>();
    /** Factions by id, made on demand as the game's faction list holds every faction. */
    public final Map<String, FactionAPI> factions = new HashMap<>();
    public final LocationAPI hyperspace = new LocationAPI();
    public final CampaignTerrainAPI hyperspaceTerrain = new CampaignTerrainAPI(new HyperspaceTerrainPlugin());
    public final EconomyAPI economy = new EconomyAPI();
    public final SharedData sharedData = new SharedData();

    public StarSystemAPI createStarSystem(String name) {
        StarSystemAPI system = new StarSystemAPI(name);
        starSystems.put(name, system);
        return system;
    }

    public StarSystemAPI getStarSystem(String name) {
        return starSystems.get(name);
    }

    public LocationAPI getHyperspace() {
        return hyperspace;
    }

    public FactionAPI getFaction(String id) {
        return factions.computeIfAbsent(id, FactionAPI::new);
    }

    public EconomyAPI getEconomy() {
        return economy;
    }

    /** The entity with this id in any star system, else null. */
    public SectorEntityToken getEntityById(String id) {
        for (StarSystemAPI system : starSystems.values()) {
            SectorEntityToken entity = system.getEntityById(id);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }
}
