/*
 * Stand-in for the game's DamageAPI: a weapon's damage per shot, or per second for a beam.
 */
package com.fs.starfarer.api.combat;

public class DamageAPI {

    public float damage = 100f;

    public float getDamage() {
        return damage;
    }

    /** The damage dealt over the given time, at this damage per second. */
    public float computeDamageDealt(float elapsed) {
        return damage * elapsed;
    }
}
