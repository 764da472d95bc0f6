/*
 * Stand-in for the game's BeamEffectPlugin: a beam weapon's script, advanced each frame for
 * each of its beams.
 */
package com.fs.starfarer.api.combat;

public interface BeamEffectPlugin {

    void advance(float amount, CombatEngineAPI engine, BeamAPI beam);
}
