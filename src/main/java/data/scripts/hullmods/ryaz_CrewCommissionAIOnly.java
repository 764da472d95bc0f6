/*
 * Applies the same CR-driven energy damage scaling as the crew-commission hull mod, with a steeper
 * top and a milder bottom. CR above 0.7 climbs to +50% at full CR; CR below 0.7 drops to -10% at
 * zero. The player ship gets the same status line, keyed by this class's own ID. Pre-creation stat
 * changes are overridden to do nothing.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.util.Misc;

public class ryaz_CrewCommissionAIOnly extends ryaz_AIOnlyHullmodBase {

		private static final float BASE_CR_WITH_NO_BONUS = 0.7f;
		private static final float MAX_CR_BONUS = 0.5f;
		private static final float MAX_CR_PENALTY = -0.1f;
		
		// AI stats
		private static final float AI_ONLY_SHIELD_BONUS = 0.2f;
		private static final float AI_ONLY_FLUX_CAP_BONUS = 0.33f;
		private static final float AI_ONLY_FLUX_DISSIPATION_BONUS = 0.33f;


		private String ID = "ryaz_CrewCommissionAIOnly";
		

	/**
	 * The empty body replaces the base class's behaviour here, so this class makes no stat changes
	 * before ship creation.
	 */
	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
	}

	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
	
		// Hand-written figures for the description. They track MAX_CR_BONUS, BASE_CR_WITH_NO_BONUS
		// and MAX_CR_PENALTY only if edited together with them.
		if (index == 0) return Misc.getRoundedValue(50f) + "%";
		if (index == 1) return Misc.getRoundedValue(70f) + "%";
		if (index == 2) return Misc.getRoundedValue(-10f) + "%";
		if (index == 3) return "Volumatrix Shielding";
		return null;
	}
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		CombatEngineAPI engine = Global.getCombatEngine();
		float bonusPercentage = 0f;

		// At exactly 0.7 nothing is written, and a multiplier from an earlier frame remains.
		if (ship.getCurrentCR() != BASE_CR_WITH_NO_BONUS) {

			if (ship.getCurrentCR() > BASE_CR_WITH_NO_BONUS) {
				// CR 0.85 gives 0.5, so the multiplier is 1 + 0.5*0.5 = 1.25.
				bonusPercentage = (ship.getCurrentCR() - BASE_CR_WITH_NO_BONUS) / (1f - BASE_CR_WITH_NO_BONUS);
				ship.getMutableStats().getEnergyWeaponDamageMult().modifyMult(ID, 1f + bonusPercentage * MAX_CR_BONUS);
			} else {
				// CR 0.35 gives 0.5, so the multiplier is 1 + 0.5*-0.1 = 0.95.
				bonusPercentage = 1f - (ship.getCurrentCR() / BASE_CR_WITH_NO_BONUS);
				ship.getMutableStats().getEnergyWeaponDamageMult().modifyMult(ID, 1f + bonusPercentage * MAX_CR_PENALTY);
			}
			
		} 
		
		// Non-player ships keep the multiplier but get no status line.
		if (engine.getPlayerShip() != ship)
			return; // only player ship from this point
		
		String crewStatus;
		String bonusString;
		if (ship.getCurrentCR() == BASE_CR_WITH_NO_BONUS) {
			crewStatus = "Steady";
			bonusString = "" + bonusPercentage;
		} else {
			if (ship.getCurrentCR() > BASE_CR_WITH_NO_BONUS) {
				crewStatus = "Inspired!";
				// CR 0.85 shows "+25.0".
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
		// The status ID is this class's own, but the icon key is the crew-commission one, so both
		// hull mods show the same sprite.
		engine.maintainStatusForPlayerShip(ID + "_TOOLTIP",
										   Global.getSettings().getSpriteName("ui", "ryaz_CrewCommission"),
										   "Royal Azalean Crew Status : " + crewStatus,
										   "Energy Weapon Bonus: " + bonusString + "%", false);
	}
}
