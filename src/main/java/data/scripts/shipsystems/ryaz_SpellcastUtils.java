package data.scripts.shipsystems;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.util.MagicFakeBeam;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Settings and helpers shared by the spellcast code. RYAZModPlugin constructs it once at load to
 * set the statics and keeps no instance.
 */
public class ryaz_SpellcastUtils {

    public static boolean SHOW_VFX = true;
    public static String DEFAULT_PERSONALITY = "steady";
    /** How far apart, in units, two crossings of a line may be and still be one point. */
    private static final float SAME_POINT = 0.01f;

    /**
     * Combat skills that point to a personality, boldest first.
     */
    private static final Map<String, String> SKILL_TO_PERSONALITY = new LinkedHashMap<>();

    static {
        SKILL_TO_PERSONALITY.put("systems_expertise", "reckless");
        SKILL_TO_PERSONALITY.put("target_analysis", "aggressive");
        SKILL_TO_PERSONALITY.put("helmsmanship", "steady");
        SKILL_TO_PERSONALITY.put("field_modulation", "cautious");
        SKILL_TO_PERSONALITY.put("point_defense", "timid");
    }

    /**
     * A default personality that the ryaz_Spellcast maps do not hold counts as steady.
     */
    public ryaz_SpellcastUtils(boolean showVFX, String defaultPersonality) {
        SHOW_VFX = showVFX;
        DEFAULT_PERSONALITY = ryaz_Spellcast.RANGES.containsKey(defaultPersonality) ? defaultPersonality : "steady";
    }

    /**
     * The personality of the captain's highest-level skill in SKILL_TO_PERSONALITY, the bolder one
     * on a tie; without any of them, the default personality.
     */
    public static String getPlayerPersonalityFromSkills(CombatEngineAPI engine, ShipAPI ship) {
        String personality = DEFAULT_PERSONALITY;
        PersonAPI captain = ship.getCaptain();
        float best = 0f;
        for (Map.Entry<String, String> entry : SKILL_TO_PERSONALITY.entrySet()) {
            float level = captain == null ? 0f : captain.getStats().getSkillLevel(entry.getKey());
            if (level > best) {
                best = level;
                personality = entry.getValue();
            }
        }
        return personality;
    }

    /**
     * Whether the line from `from` at angle (toward `to`) meets the ship's raised shield, within
     * its arc, no later than its hull. From inside the shield's circle it never does.
     */
    public static boolean getShipCollisionPointHasHitShield(Vector2f from, Vector2f to, ShipAPI ship, float angle) {
        ShieldAPI shield = ship.getShield();
        if (shield == null || !shield.isOn()) {
            return false;
        }
        // First crossing of the shield circle: from + dir * t with |from + dir * t - centre| = radius.
        Vector2f dir = MathUtils.getPointOnCircumference(new Vector2f(), 1f, angle);
        Vector2f rel = Vector2f.sub(from, shield.getLocation(), null);
        float b = Vector2f.dot(rel, dir);
        float c = rel.lengthSquared() - shield.getRadius() * shield.getRadius();
        if (c <= 0f || b * b - c < 0f || b > 0f) {
            return false;
        }
        float t = -b - (float) Math.sqrt(b * b - c);
        Vector2f shieldPoint = new Vector2f(from.x + dir.x * t, from.y + dir.y * t);
        if (!shield.isWithinArc(shieldPoint)) {
            return false;
        }
        Vector2f hullPoint = MagicFakeBeam.getShipCollisionPoint(from, to, ship, angle);
        // Where the two coincide, float rounding decides which comes first: a crossing within
        // SAME_POINT of the hull point counts as no later.
        return hullPoint == null || t <= Vector2f.sub(hullPoint, from, null).length() + SAME_POINT;
    }
}
