/*
 * Stand-in for the game's WeaponSpecAPI: a weapon's data, as far as the mod reads it.
 */
package com.fs.starfarer.api.combat;

public class WeaponSpecAPI {

    public float burstDuration = 1f;

    public float getBurstDuration() {
        return burstDuration;
    }
}
