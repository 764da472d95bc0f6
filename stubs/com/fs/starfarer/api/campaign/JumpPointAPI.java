/*
 * Stand-in for the game's JumpPointAPI: a jump point entity, its related planet and visual.
 */
package com.fs.starfarer.api.campaign;

public class JumpPointAPI extends SectorEntityToken {

    public PlanetAPI relatedPlanet;
    public boolean wormholeToHyperspaceVisual;

    public JumpPointAPI(String id, String name) {
        super(id, name);
    }

    public void setRelatedPlanet(PlanetAPI planet) {
        relatedPlanet = planet;
    }

    public void setStandardWormholeToHyperspaceVisual() {
        wormholeToHyperspaceVisual = true;
    }
}
