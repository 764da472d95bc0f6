/*
 * Stand-in for the game's GuidedMissileAI: a missile AI whose target others can read and set.
 */
package com.fs.starfarer.api.combat;

public interface GuidedMissileAI {

    CombatEntityAPI getTarget();

    void setTarget(CombatEntityAPI target);
}
