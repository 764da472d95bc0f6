/*
 * Stand-in for the game's EveryFrameWeaponEffectPlugin: a weapon's script, advanced each frame.
 */
package com.fs.starfarer.api.combat;

public interface EveryFrameWeaponEffectPlugin {

    void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon);
}
