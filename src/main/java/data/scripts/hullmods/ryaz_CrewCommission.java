/*
 * Each combat frame, scales a ship's energy weapon damage by its combat readiness, measured
 * against a neutral CR of 0.7. Above 0.7 the multiplier rises linearly to +25% at full CR; below
 * it falls linearly to -50% at zero CR. For the player's ship it also shows a crew-status line
 * with the bonus as a percent.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.util.Misc;

public class ryaz_CrewCommission extends BaseHullMod {

		private static final float BASE_CR_WITH_NO_BONUS = 0.7f;
		private static final float MAX_CR_BONUS = 0.25f;
		private static final float MAX_CR_PENALTY = -0.5f;
		
		private String ID = "ryaz_CrewCommission";

	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
	
		// These figures are literals and must be edited by hand to stay in line with MAX_CR_BONUS,
		// BASE_CR_WITH_NO_BONUS and MAX_CR_PENALTY.
		if (index == 0) return Misc.getRoundedValue(25f) + "%";
		if (index == 1) return Misc.getRoundedValue(70f) + "%";
		if (index == 2) return Misc.getRoundedValue(-50f) + "%";
		if (index == 3) return "Volumatrix Shielding";
		return null;
	}
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		CombatEngineAPI engine = Global.getCombatEngine();
		float bonusPercentage = 0f;

		// At exactly 0.7 no modifier is written this frame, so any multiplier set on an earlier
		// frame stays in place.
		if (ship.getCurrentCR() != BASE_CR_WITH_NO_BONUS) {

			if (ship.getCurrentCR() > BASE_CR_WITH_NO_BONUS) {
				// CR 0.85 gives (0.85-0.7)/0.3 = 0.5, so the multiplier is 1 + 0.5*0.25 = 1.125.
				bonusPercentage = (ship.getCurrentCR() - BASE_CR_WITH_NO_BONUS) / (1f - BASE_CR_WITH_NO_BONUS);
				ship.getMutableStats().getEnergyWeaponDamageMult().modifyMult(ID, 1f + bonusPercentage * MAX_CR_BONUS);
			} else {
				// CR 0.35 gives 1 - 0.35/0.7 = 0.5, so the multiplier is 1 + 0.5*-0.5 = 0.75.
				bonusPercentage = 1f - (ship.getCurrentCR() / BASE_CR_WITH_NO_BONUS);
				ship.getMutableStats().getEnergyWeaponDamageMult().modifyMult(ID, 1f + bonusPercentage * MAX_CR_PENALTY);
			}
			
		} 
		
		// AI ships still receive the damage multiplier above; only the status display is limited
		// to the player ship.
		if (engine.getPlayerShip() != ship)
			return; // only player ship from this point
		
		String crewStatus;
		String bonusString;
		if (ship.getCurrentCR() == BASE_CR_WITH_NO_BONUS) {
			crewStatus = "Steady";
			// bonusPercentage is still 0 here, so the line reads "0.0%".
			bonusString = "" + bonusPercentage;
		} else {
			if (ship.getCurrentCR() > BASE_CR_WITH_NO_BONUS) {
				crewStatus = "Inspired!";
				// Math.ceil returns a double: CR 0.85 gives 12.5, rounded up to "+13.0".
				bonusString = "+" + String.valueOf(Math.ceil(bonusPercentage * MAX_CR_BONUS * 100));
			} else if (ship.getCurrentCR() > 0.5) {
				crewStatus = "Anxious";
				bonusString = String.valueOf(Math.ceil(bonusPercentage * MAX_CR_PENALTY * 100));
			} else if (ship.getCurrentCR() > 0.2) {
				crewStatus = "Struggling";
				bonusString = String.valueOf(Math.ceil(bonusPercentage * MAX_CR_PENALTY * 100));
			} else {
				crewStatus = "Desperate!";
				bonusString = String.valueOf(Math.ceil(bonusPercentage * MAX_CR_PENALTY * 100));
			}
			
		}
		// The entry is keyed by ID plus "_TOOLTIP" and is refreshed on each frame the player
		// pilots this ship. The icon is looked up under ID in the "ui" sprite category.
		engine.maintainStatusForPlayerShip(ID + "_TOOLTIP",
										   Global.getSettings().getSpriteName("ui", ID),
										   "Royal Azalean Crew Status : " + crewStatus,
										   "Energy Weapon Bonus: " + bonusString + "%", false);
	}
}
