/*
 * Stand-in for the game's ShipSystemAIScript: decides when a ship uses its system. The combat
 * engine advances it each frame once a caller has set it on the ship (ShipAPI.systemAI) and
 * called init.
 */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ShipSystemAIScript {

    void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine);

    void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target);
}
