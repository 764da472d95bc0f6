/*
 * Stand-in for Boarding Util's yrutl_BoardingPlugin (another mod's boarding system): keeps each
 * boarding asked for, for a caller to read.
 */
package data.scripts.everyframe;

import com.fs.starfarer.api.combat.ShipAPI;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class yrutl_BoardingPlugin {

    /** The numbers as the mod passes them; the middle one is the boarding's strength. */
    public record Boarding(Vector2f point, ShipAPI target, ShipAPI source, float a, float strength,
            float c) {
    }

    public static final List<Boarding> boardings = new ArrayList<>();

    public static void addBoarding(Vector2f point, ShipAPI target, ShipAPI source, float a,
            float strength, float c) {
        boardings.add(new Boarding(point, target, source, a, strength, c));
    }
}
