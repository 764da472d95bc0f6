/*
 * Tunes a ship for speed and flux dissipation at the cost of peak performance time and weapon
 * reliability, and recolors its engines in combat. Stat changes are applied once before ship
 * creation from the constants below, and the tooltip reads the same constants. advanceInCombat
 * reapplies the engine color and flame length on each combat frame.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class ryaz_SKIN_hotrod extends BaseHullMod {
	
	/**
	 * A flat bonus in speed units, not a percentage; acceleration and deceleration each get four
	 * times this, 120.
	 */
	private static float speed = 30f;
	private static final float PEAK_MULT = 0.33f;
	private static final float FLUX_DISSIPATION_MULT = 33f;
        private static final float MALFUNCTION_PROB = 0.02f;
	
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
	stats.getMaxSpeed().modifyFlat(id, speed);
        stats.getAcceleration().modifyFlat(id, speed * 4f);
	stats.getDeceleration().modifyFlat(id, speed * 4f);
        // Raising the zero-flux threshold by 2 puts it above the full flux level of 1, which is
        // what the tooltip means by boosting regardless of flux level.
        stats.getZeroFluxMinimumFluxLevel().modifyFlat(id, 2f);
        // 33 / 100 is float division because the constant is a float, giving a 1.33 multiplier.
        stats.getFluxDissipation().modifyMult(id, 1f + FLUX_DISSIPATION_MULT / 100);
        // 1 - 0.33 leaves 67% of the peak performance time.
        stats.getPeakCRDuration().modifyMult(id, 1f - PEAK_MULT);
        // Adds 0.02 to the malfunction chance, shown as 2% in the tooltip.
        stats.getWeaponMalfunctionChance().modifyFlat(id, MALFUNCTION_PROB);
	}
	
	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
	// Concatenating the float gives "30.0", not a rounded value.
	if (index == 0) return "" +speed;
	    if (index == 1) return "" + Misc.getRoundedValue(FLUX_DISSIPATION_MULT) + "%";
            if (index == 2) return "" + Misc.getRoundedValue(MALFUNCTION_PROB * 100f) + "%";
            if (index == 3) return "" + Misc.getRoundedValue(FLUX_DISSIPATION_MULT) + "%";
	    return null;
	}
        
        private Color color = new Color(255, 100,100,255);
	
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Passing this as the key ties the color and flame changes to this hullmod; the contrail
		// color argument is null.
		ship.getEngineController().fadeToOtherColor(this, color, null, 1f, 0.4f);
		ship.getEngineController().extendFlame(this, 0.25f, 0.25f, 0.25f);
        }
	
        @Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		float opad = 10f;
		Color g = new Color(100, 255, 100,255);
		Color b = new Color(255, 100,100,255);
		
		TooltipMakerAPI text = tooltip.beginImageWithText(Global.getSettings().getSpriteName("characters", "isolla"), 32f);
		text.addPara("Increases combat speed by %s \nIncreases flux dissipation by %s \nAllows zero-flux engine boost regardless of flux level",
				opad, g, "" + Misc.getRoundedValue(speed) + "%", "" + Misc.getRoundedValue(FLUX_DISSIPATION_MULT) + "%");
		tooltip.addImageWithText(opad);
                tooltip.addPara("Reduces peak performance time by %s \nCauses a %s chance of weapon malfuctions", opad, b, "" + Misc.getRoundedValue(FLUX_DISSIPATION_MULT) + "%",
		"" + Misc.getRoundedValue(MALFUNCTION_PROB * 100f) + "%");
	}
    
}
