/*
 * Stand-in for the game's OnHitEffectPlugin: what a projectile does when it hits; the engine
 * calls it from CombatEngineAPI.projectileHit.
 */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface OnHitEffectPlugin {

    void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point,
            boolean shieldHit, CombatEngineAPI engine);
}
