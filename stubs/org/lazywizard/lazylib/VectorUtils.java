/*
 * Stand-in for LazyLib's VectorUtils: directions of vectors in degrees, 0 along +x,
 * counter-clockwise, in 0 to 360.
 */
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {

    public static float getAngle(Vector2f from, Vector2f to) {
        return getFacing(new Vector2f(to.x - from.x, to.y - from.y));
    }

    public static float getFacing(Vector2f vector) {
        float angle = (float) Math.toDegrees(Math.atan2(vector.y, vector.x));
        return angle < 0f ? angle + 360f : angle;
    }
}
