/*
 * Stand-in for LazyLib's CombatUtils: pushes an entity as a force would.
 */
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class CombatUtils {

    /** Adds force / mass to the entity's velocity, toward direction (degrees). */
    public static void applyForce(CombatEntityAPI entity, float direction, float force) {
        Vector2f push = MathUtils.getPointOnCircumference(new Vector2f(), force / Math.max(1f, entity.getMass()), direction);
        Vector2f.add(entity.getVelocity(), push, entity.getVelocity());
    }
}
