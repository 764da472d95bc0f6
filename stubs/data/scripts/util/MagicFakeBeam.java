/*
 * Stand-in for MagicLib's MagicFakeBeam: only getShipCollisionPoint, where a line from a point
 * first meets a ship's collision circle.
 */
package data.scripts.util;

import com.fs.starfarer.api.combat.ShipAPI;
import org.lwjgl.util.vector.Vector2f;

public class MagicFakeBeam {

    /**
     * Where the segment from start to end first enters the ship's collision circle; start when it
     * is already inside; null when the segment misses. The angle is the segment's, and unused.
     */
    public static Vector2f getShipCollisionPoint(Vector2f start, Vector2f end, ShipAPI ship,
            float angle) {
        float dx = end.x - start.x, dy = end.y - start.y;
        float fx = start.x - ship.getLocation().x, fy = start.y - ship.getLocation().y;
        float r = ship.getCollisionRadius();
        float a = dx * dx + dy * dy, b = 2f * (fx * dx + fy * dy), c = fx * fx + fy * fy - r * r;
        if (c <= 0f) {
            return new Vector2f(start);
        }
        float disc = b * b - 4f * a * c;
        if (a == 0f || disc < 0f) {
            return null;
        }
        float t = (-b - (float) Math.sqrt(disc)) / (2f * a);
        return t < 0f || t > 1f ? null : new Vector2f(start.x + t * dx, start.y + t * dy);
    }
}
