/*
 * Trades armor and flux capacity for mobility, sensors, logistics and cheaper surveys on ships
 * fitted with the Gambeson armor hullmod. applyEffectsBeforeShipCreation turns each percent
 * constant into a multiplier and reads a per-hull-size survey reduction from a static map. The
 * tooltip reads the same map to print that figure. Three other modules are blocked, and after ship
 * creation any of them found on the variant is removed and replaced by the warning hullmod.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ryaz_SCS extends BaseHullMod {
    
    /**
     * Survey cost reduction per hull size, filled by the static block at the end of the class.
     * Static initializers run in source order at class load, so the map is filled before any
     * hullmod method reads it. Entries exist for the frigate, destroyer, cruiser and capital
     * sizes.
     */
    private static Map mag = new HashMap();
    
    /**
     * Ids of modules that cannot share a ship with this one; enforced in
     * applyEffectsAfterShipCreation.
     */
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();
    private String ERROR = "ryaz_IncompatibleHullmodWarning";
    
    static {
        BLOCKED_HULLMODS.add("ryaz_TES");
        BLOCKED_HULLMODS.add("ryaz_MMS");
        BLOCKED_HULLMODS.add("ryaz_GBS");
    }
    
    private String ID = "ryaz_MMS";
    
    /**
     * These constants are percentages, converted to multipliers as 1 + value / 100: 33 gives 1.33
     * and -33 gives 0.67.
     */
    private static final float SENSOR_RANGE_BONUS = 33f;
    private static final float SPEED_BONUS = 33f;
    private static final float MANEUVER_BONUS = 33f;
    /**
     * Added flat to max burn level rather than used as a percentage.
     */
    private static final float BURN_BONUS = 2f;
    /**
     * A value of 100 gives a 2.0 multiplier, doubling cargo, fuel and max crew.
     */
    private static final float CARGO_BONUS = 100f;
    private static final float MAINTENANCE_BONUS = -33f;
    private static final float HE_DAMAGE_REDUCTION = -50f;
    private static final float KINETIC_DAMAGE_MALUS = 50f;
    private static final float FRAG_DAMAGE_MALUS = 25f;
    private static final float ARMOR_MALUS = -33f;
    private static final float FLUX_CAP_MALUS = -33f;
    private static final float FLUX_DISSIPATION_MALUS = -33f;
    private static final float FUEL_COST_MALUS = 15f;
    
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) { 
        stats.getSensorStrength().modifyMult(id, 1f + (SENSOR_RANGE_BONUS / 100f));
        stats.getMaxSpeed().modifyMult(id, 1f + (SPEED_BONUS / 100f));
        stats.getAcceleration().modifyMult(id, 1f + (SPEED_BONUS / 100f));
        stats.getDeceleration().modifyMult(id, 1f + (SPEED_BONUS / 100f));
	stats.getTurnAcceleration().modifyMult(id, 1f + (MANEUVER_BONUS / 100f));
        stats.getMaxTurnRate().modifyMult(id, 1f + (MANEUVER_BONUS / 100f));
	stats.getMaxBurnLevel().modifyFlat(id, BURN_BONUS);
	stats.getCargoMod().modifyMult(id, 1f + (CARGO_BONUS / 100f));
	stats.getFuelMod().modifyMult(id, 1f + (CARGO_BONUS / 100f));
        stats.getMaxCrewMod().modifyMult(id, 1f + (CARGO_BONUS / 100f));
        stats.getSuppliesPerMonth().modifyMult(id, 1f + (MAINTENANCE_BONUS / 100f));
	// Cruiser example: the map holds 30, so heavy machinery and supplies survey costs each get a
	// flat reduction of 30. The (Float) cast unboxes the map's stored value.
	stats.getDynamic().getMod(Stats.getSurveyCostReductionId("heavy_machinery")).modifyFlat(id, (Float) mag.get(hullSize));
	stats.getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).modifyFlat(id, (Float) mag.get(hullSize));
        
	// The kinetic penalty touches armor damage only (x1.5), while fragmentation (x1.25) and high
	// explosive (x0.5) change damage taken in general.
	stats.getKineticArmorDamageTakenMult().modifyMult(id, 1f + (KINETIC_DAMAGE_MALUS / 100f));
	stats.getFragmentationDamageTakenMult().modifyMult(id, 1f + (FRAG_DAMAGE_MALUS / 100f));
        stats.getHighExplosiveDamageTakenMult().modifyMult(id, 1f + (HE_DAMAGE_REDUCTION / 100f));
	// 1 + (-33/100) leaves 67% of the armor bonus stat.
	stats.getArmorBonus().modifyMult(id, 1f + (ARMOR_MALUS/100f));
        stats.getFluxCapacity().modifyMult(id, 1f + (FLUX_CAP_MALUS / 100f));
        stats.getFluxDissipation().modifyMult(id, 1f + (FLUX_DISSIPATION_MALUS / 100f));
        
    }
    
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        
        // Iterating the class's own set means removing mods from the variant inside the loop is
        // harmless to the iteration.
        for (String tmp : BLOCKED_HULLMODS) {
		if (ship.getVariant().getHullMods().contains(tmp)) {
                    ship.getVariant().removeMod(tmp);
                    ship.getVariant().addMod(ERROR);
		}
        }
    }
    
    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { 
	// Returns null for every index because all figures are printed by addPostDescriptionSection
	// instead.
	return null;
    }
    
    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		float opad = 10f;
		Color h = Misc.getHighlightColor();
		Color g = new Color(100, 255, 100,255);
                Color b = new Color (255, 100, 100,255);
                // The bonus paragraph is highlighted in green, and each %s is filled in order; the
                // last token is this hull size's entry from the map.
                tooltip.addPara("\n"
                    + "Increases sensor range by %s \n" 
                    + "Increases top speed by %s \n" 
                    + "Increases maneuverability by %s \n" 
                    + "Increases burn level by %s \n"
                    + "Increases cargo, fuel and crew capacity by %s \n"
                    + "Reduces maintenance cost by %s \n"
                    + "Reduces survey cost (heavy machinery//supplies) by %s", opad, g, 
                        "" + Misc.getRoundedValue(SENSOR_RANGE_BONUS) + "%", "" + Misc.getRoundedValue(SPEED_BONUS)+"%", 
                        Misc.getRoundedValue((SPEED_BONUS)) + "%", "" + Misc.getRoundedValue(BURN_BONUS),
                        Misc.getRoundedValue(CARGO_BONUS) + "%", 
                        Misc.getRoundedValue(MAINTENANCE_BONUS) + "%", 
                        "" + Misc.getRoundedValue((float)mag.get(hullSize)));
                // Penalties go in a separate paragraph highlighted in red.
                tooltip.addPara("Decreases armor by %s \n"
                        + "Decreases flux capacity by %s \n"
                        + "Decreases flux dissipation by %s", opad, b, 
                        "" + Misc.getRoundedValue(ARMOR_MALUS) + "%", "" + Misc.getRoundedValue(FLUX_CAP_MALUS) + "%",
                        "" + Misc.getRoundedValue(FLUX_DISSIPATION_MALUS)+"%");
                // The sub-tooltip returned here is filled first and then placed by
                // addImageWithText.
                TooltipMakerAPI text = tooltip.beginImageWithText(Global.getSettings().getSpriteName("tooltips", "gambeson"), 32f);
                text.addPara("Only one combat module can be mounted on ships with %s", 0f, h, "\"Gambeson\" Armor Mounts");
                tooltip.addImageWithText(opad);
        
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // The Gambeson armor hullmod is the sole requirement checked here; blocked modules are
        // handled after ship creation.
        if (ship.getVariant().hasHullMod("ryaz_CompositeArmor")) return true;
        
        return false;
    }
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // Returns the same text whatever the ship carries.
        return "Can only be mounted on top of \"Gambeson\" Armor Mounts";
    }
    
    static {
        mag.put(ShipAPI.HullSize.FRIGATE, 10f);
        mag.put(ShipAPI.HullSize.DESTROYER, 20f);
        mag.put(ShipAPI.HullSize.CRUISER, 30f);
        mag.put(ShipAPI.HullSize.CAPITAL_SHIP, 45f);
}
}
