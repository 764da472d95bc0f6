/*
 * Stand-in for the game's FactoryAPI: makes people, jump points and orbits.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.OrbitAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;

public class FactoryAPI {

    public PersonAPI createPerson() {
        return new PersonAPI();
    }

    public JumpPointAPI createJumpPoint(String id, String name) {
        return new JumpPointAPI(id, name);
    }

    public OrbitAPI createCircularOrbit(SectorEntityToken focus, float angle, float radius, float days) {
        return new OrbitAPI(focus, angle, radius, days);
    }
}
