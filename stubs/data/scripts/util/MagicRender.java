/*
 * Stand-in for MagicLib's MagicRender: only its on-screen check, answered from the view that the
 * stand-in engine holds (all of the field unless a caller narrows it).
 */
package data.scripts.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import org.lwjgl.util.vector.Vector2f;

public class MagicRender {

    /** Whether the point is on screen, the screen widened on each side by that part of it. */
    public static boolean screenCheck(float distanceFraction, Vector2f point) {
        CombatEngineAPI engine = Global.getCombatEngine();
        float grow = 0.5f + distanceFraction;
        return Math.abs(point.x - engine.viewCenter.x) <= engine.viewWidth * grow
                && Math.abs(point.y - engine.viewCenter.y) <= engine.viewHeight * grow;
    }
}
