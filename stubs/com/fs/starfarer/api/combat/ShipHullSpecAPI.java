/*
 * Stand-in for the game's ShipHullSpecAPI: plain base numbers of a hull, from which
 * com.fs.starfarer.host.ShipFactory sets a ship's stats.
 */
package com.fs.starfarer.api.combat;

public class ShipHullSpecAPI {

    public float hitpoints = 1000f;
    public float armorRating = 100f;
    public float fluxCapacity = 1000f;
    public float fluxDissipation = 100f;
    public float minCrew = 100f;
    public int fighterBays;

    public float getHitpoints() {
        return hitpoints;
    }

    public float getArmorRating() {
        return armorRating;
    }

    public float getMinCrew() {
        return minCrew;
    }

    public int getFighterBays() {
        return fighterBays;
    }
}
