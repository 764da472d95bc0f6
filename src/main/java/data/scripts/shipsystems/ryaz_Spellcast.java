package data.scripts.shipsystems;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.HashMap;
import java.util.Map;

/**
 * Numbers of the spellcast ship system, shared by its AI and the homing lasers it casts.
 */
public class ryaz_Spellcast {

    /**
     * Spell strength is the caster's minimum crew, which grows with hull size, so bigger hulls are
     * dampened. For example a 50-crew frigate and a 100-crew destroyer both come to 50.
     */
    public static final Map<HullSize, Float> SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER = new HashMap<>();
    /**
     * Damage by the caster's personality. Cautious is 1, the fixed key of ryaz_HomingLaserAI.
     */
    public static final Map<String, Float> STRENGTH_TO_DAMAGE_MULTIPLIER = new HashMap<>();
    /**
     * How far ryaz_SpellcastAI looks for targets (timid: for allies), by personality.
     */
    public static final Map<String, Float> RANGES = new HashMap<>();

    static {
        SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.put(HullSize.FIGHTER, 1f);
        SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.put(HullSize.FRIGATE, 1f);
        SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.put(HullSize.DESTROYER, 0.5f);
        SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.put(HullSize.CRUISER, 0.25f);
        SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.put(HullSize.CAPITAL_SHIP, 0.1f);

        STRENGTH_TO_DAMAGE_MULTIPLIER.put("reckless", 1.5f);
        STRENGTH_TO_DAMAGE_MULTIPLIER.put("aggressive", 1.25f);
        STRENGTH_TO_DAMAGE_MULTIPLIER.put("steady", 1.1f);
        STRENGTH_TO_DAMAGE_MULTIPLIER.put("cautious", 1f);
        STRENGTH_TO_DAMAGE_MULTIPLIER.put("timid", 0.75f);
        STRENGTH_TO_DAMAGE_MULTIPLIER.put("boarding", 0.5f);

        RANGES.put("reckless", 400f); // plus the caster's collision radius
        RANGES.put("aggressive", 700f);
        RANGES.put("steady", 900f);
        RANGES.put("cautious", 1100f);
        RANGES.put("timid", 1000f);
        RANGES.put("boarding", 600f);
    }
}
