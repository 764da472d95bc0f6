/*
 * Stand-in for MagicLib's MagicLensFlare: a renderer part; each flare asked for is kept in the
 * engine's flares for a caller to count.
 */
package data.scripts.util;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public class MagicLensFlare {

    public static void createSharpFlare(CombatEngineAPI engine, ShipAPI origin, Vector2f point,
            float thickness, float length, float angle, Color fringeColor, Color coreColor) {
        // Draws nothing, unlike MagicLib, which renders the flare; origin, angle and both colours
        // are ignored.
        engine.flares.add(new CombatEngineAPI.Flare(point, thickness, length));
    }
}
