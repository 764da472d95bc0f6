/*
 * Stand-in for the game's MissileAIPlugin: a missile's AI, advanced by the combat engine each
 * frame.
 */
package com.fs.starfarer.api.combat;

public interface MissileAIPlugin {

    void advance(float amount);
}
