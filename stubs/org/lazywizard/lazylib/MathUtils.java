/*
 * Stand-in for LazyLib's MathUtils: plane geometry (angles in degrees) and random numbers.
 */
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

public class MathUtils {

    /** Distance from the entity's centre to the point. */
    public static float getDistance(CombatEntityAPI entity, Vector2f point) {
        return (float) Math.sqrt(getDistanceSquared(entity.getLocation(), point));
    }

    public static float getDistanceSquared(Vector2f a, Vector2f b) {
        float dx = a.x - b.x, dy = a.y - b.y;
        return dx * dx + dy * dy;
    }

    public static Vector2f getPointOnCircumference(Vector2f center, float radius, float angle) {
        double rad = Math.toRadians(angle);
        return new Vector2f(center.x + radius * (float) Math.cos(rad), center.y + radius * (float) Math.sin(rad));
    }

    /** Uniformly spread over the disc. */
    public static Vector2f getRandomPointInCircle(Vector2f center, float radius) {
        return getPointOnCircumference(center, radius * (float) Math.sqrt(Math.random()), (float) Math.random() * 360f);
    }

    /** Both bounds inclusive. */
    public static int getRandomNumberInRange(int min, int max) {
        return min + (int) (Math.random() * (max - min + 1));
    }

    /** Signed turn from one angle to another, in -180 to 180; positive is counter-clockwise. */
    public static float getShortestRotation(float from, float to) {
        float diff = (to - from) % 360f;
        if (diff > 180f) {
            diff -= 360f;
        } else if (diff < -180f) {
            diff += 360f;
        }
        return diff;
    }
}
