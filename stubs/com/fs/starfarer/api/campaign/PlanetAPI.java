/*
 * Stand-in for the game's PlanetAPI: a star, planet or moon with its type and radius.
 */
package com.fs.starfarer.api.campaign;

public class PlanetAPI extends SectorEntityToken {

    public final String typeId;
    public final float radius;

    public PlanetAPI(String id, String name, String typeId, float radius) {
        super(id, name);
        this.typeId = typeId;
        this.radius = radius;
    }
}
