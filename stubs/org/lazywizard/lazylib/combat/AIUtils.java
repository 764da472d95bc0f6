/*
 * Stand-in for LazyLib's AIUtils: searches over the current combat's ships and missiles by owner
 * and range, the intercept solution, and whether a ship may use its system.
 */
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import java.util.ArrayList;
import java.util.List;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class AIUtils {

    /** Ships (not hulks) or missiles other than entity, of its owner or not, whose hull edge is within range. */
    private static <T extends CombatEntityAPI> List<T> nearby(CombatEntityAPI entity, List<T> all, boolean allied, float range) {
        List<T> found = new ArrayList<>();
        for (T other : all) {
            float reach = range + other.getCollisionRadius();
            if (other != entity && (other.getOwner() == entity.getOwner()) == allied
                    && !(other instanceof ShipAPI && ((ShipAPI) other).isHulk())
                    && MathUtils.getDistanceSquared(entity.getLocation(), other.getLocation()) <= reach * reach) {
                found.add(other);
            }
        }
        return found;
    }

    private static <T extends CombatEntityAPI> T nearest(CombatEntityAPI entity, List<T> candidates) {
        T best = null;
        for (T other : candidates) {
            if (best == null || MathUtils.getDistanceSquared(entity.getLocation(), other.getLocation())
                    < MathUtils.getDistanceSquared(entity.getLocation(), best.getLocation())) {
                best = other;
            }
        }
        return best;
    }

    public static List<ShipAPI> getNearbyEnemies(CombatEntityAPI entity, float range) {
        return nearby(entity, Global.getCombatEngine().getShips(), false, range);
    }

    public static List<ShipAPI> getNearbyAllies(CombatEntityAPI entity, float range) {
        return nearby(entity, Global.getCombatEngine().getShips(), true, range);
    }

    public static List<MissileAPI> getNearbyEnemyMissiles(CombatEntityAPI entity, float range) {
        return nearby(entity, Global.getCombatEngine().getMissiles(), false, range);
    }

    public static ShipAPI getNearestEnemy(CombatEntityAPI entity) {
        return nearest(entity, getNearbyEnemies(entity, Float.MAX_VALUE));
    }

    public static MissileAPI getNearestEnemyMissile(CombatEntityAPI entity) {
        return nearest(entity, getNearbyEnemyMissiles(entity, Float.MAX_VALUE));
    }

    /**
     * Where a shot leaving point at speed meets a target moving at constant velocity: the earliest
     * t > 0 with |targetLoc + targetVel * t - point| = speed * t. Null when it can never catch up.
     */
    public static Vector2f getBestInterceptPoint(Vector2f point, float speed, Vector2f targetLoc, Vector2f targetVel) {
        float dx = targetLoc.x - point.x, dy = targetLoc.y - point.y;
        float a = targetVel.lengthSquared() - speed * speed;
        float b = 2f * (dx * targetVel.x + dy * targetVel.y);
        float c = dx * dx + dy * dy;
        float t;
        if (Math.abs(a) < 1e-6f) {
            t = b < 0f ? -c / b : -1f;
        } else {
            float disc = b * b - 4f * a * c;
            if (disc < 0f) {
                return null;
            }
            float root = (float) Math.sqrt(disc);
            float t1 = (-b - root) / (2f * a), t2 = (-b + root) / (2f * a);
            t = Math.min(t1, t2) > 0f ? Math.min(t1, t2) : Math.max(t1, t2);
        }
        return t > 0f ? new Vector2f(targetLoc.x + targetVel.x * t, targetLoc.y + targetVel.y * t) : null;
    }

    /** The ship has a system that is idle, not cooling down and has charges, and is not overloaded or venting. */
    public static boolean canUseSystemThisFrame(ShipAPI ship) {
        ShipSystemAPI system = ship.getSystem();
        return system != null && !system.isActive() && !system.isCoolingDown() && !system.isOutOfAmmo()
                && !ship.getFluxTracker().isOverloadedOrVenting();
    }
}
