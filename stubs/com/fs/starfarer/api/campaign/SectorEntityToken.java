/*
 * Stand-in for the game's SectorEntityToken: a thing in a location (station, relay, gate...),
 * with its orbit, owner and market.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public class SectorEntityToken {

    public final String id;
    public final String name;
    public String customEntityType;
    public String factionId;
    public OrbitAPI orbit;
    public String customDescriptionId;
    public String interactionImageCategory;
    public String interactionImageKey;
    public LocationAPI containingLocation;
    public MarketAPI market;

    public SectorEntityToken(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setOrbit(OrbitAPI orbit) {
        this.orbit = orbit;
    }

    public void setCircularOrbit(SectorEntityToken focus, float angle, float radius, float days) {
        orbit = new OrbitAPI(focus, angle, radius, days);
    }

    /** As setCircularOrbit, with the entity turned to face its focus. */
    public void setCircularOrbitPointingDown(SectorEntityToken focus, float angle, float radius, float days) {
        setCircularOrbit(focus, angle, radius, days);
        orbit.pointingDown = true;
    }

    public void setCustomDescriptionId(String id) {
        customDescriptionId = id;
    }

    public void setInteractionImage(String category, String key) {
        interactionImageCategory = category;
        interactionImageKey = key;
    }
}
