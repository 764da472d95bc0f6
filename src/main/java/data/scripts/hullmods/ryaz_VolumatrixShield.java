/*
 * Shield hull mod for the ship itself. Before creation it raises high-explosive shield damage
 * taken, halves overload time and triples unfold rate. After creation it replaces frontshield with
 * the warning mod. Each combat frame it shuts the shield if CR is below 0.2 or the crew check
 * fails. Otherwise it scales shield damage taken with current CR and removes CR once per overload.
 * Its overloading list is a separate static field from the child module's list.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;

import data.scripts.RYAZModPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ryaz_VolumatrixShield extends BaseHullMod {

	private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();

	static {
		BLOCKED_HULLMODS.add("frontshield");
	}

	private String ERROR = "ryaz_IncompatibleHullmodWarning";

	public static final float EXPLOSIVE_MALUS = 50f;

	public static final float CR_MALUS_ON_OVERLOAD = 0.03f;

	public static final float CRITICAL_CR = 0.2f;

	public static final float BASE_CR_WITH_NO_BONUS = 0.7f;
	public static final float MAX_CR_BONUS = 0.2f;
	public static final float MAX_CR_PENALTY = -0.33f;

	public static final float OVERLOAD_BONUS = 50f;
	public static final float SHIELD_DEPLOY_RATE_BONUS = 200f;

	private static List<ShipAPI> overloading = new ArrayList<ShipAPI>();
	private String ID = "ryaz_SYSTEM_VolumatrixShieldChild";

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getHighExplosiveShieldDamageTakenMult().modifyMult(id, 1 + EXPLOSIVE_MALUS / 100);
		// 1 - 50/100 = 0.5, so overloads last half as long.
		stats.getOverloadTimeMod().modifyMult(id, 1 - OVERLOAD_BONUS / 100);
		stats.getShieldUnfoldRateMult().modifyMult(id, 1 + SHIELD_DEPLOY_RATE_BONUS / 100);
	}

	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				ship.getVariant().removeMod(tmp);
				ship.getVariant().addMod(ERROR);
			}
		}
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Index 0 shows "50%" and index 1 shows "70%", both taken from the constants. Indexes 2 to
		// 4 are fixed literals and do not follow CR_MALUS_ON_OVERLOAD or the other fields.
		if (index == 0) return Math.round(EXPLOSIVE_MALUS) + "%";
		if (index == 1) {
			return Math.round(BASE_CR_WITH_NO_BONUS * 100) + "%";
		}
		if (index == 2) {
			return Math.round(2f) + "%";
		}
		if (index == 3){
			return Math.round(0f) + "%";
		}
		if (index == 4){
			return Math.round(20f) + "%";
		}
		if (index == 5) return "Royal Azalean";
		if (index == 6) return "Arian";
		return null;
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		// frontshield is the only mod in the blocked set.
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {

		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				return "Can not be installed in conjunction with " + Global.getSettings().getHullModSpec(tmp).getDisplayName();
			}
		}
		return null;
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (!ship.isAlive()) {
			overloading.remove(ship);
			return;
		}


		// Unlike the child module, this reads the ship's own hull mods.
		boolean isCrewedByMages = ship.getVariant().getHullMods().contains("ryaz_CrewCommission")
				|| ship.getVariant().getHullMods().contains("aria_CrewCommission")
				|| ship.getVariant().getHullMods().contains("ryaz_CrewCommissionAIOnly")
				|| ship.getVariant().getHullMods().contains("ryaz_CrewCommissionPirates")
				|| !RYAZModPlugin.commissionedCrewsExists;



		FluxTrackerAPI shipFlux = ship.getFluxTracker();

		// Removing the entry here means a ship that is still overloaded when CR recovers loses CR
		// again on its next eligible frame.
		if(ship.getCurrentCR() < CRITICAL_CR || !isCrewedByMages){

			ship.blockCommandForOneFrame(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK);
			if(ship.getShield().isOn()) {ship.getShield().toggleOff();}
			overloading.remove(ship);
			return;
		}

		float bonusPercentage = 0f;

		// shield damage taken scales with CR above or below the baseline
		if (ship.getCurrentCR() != BASE_CR_WITH_NO_BONUS){
			if (ship.getCurrentCR() > BASE_CR_WITH_NO_BONUS){
				// CR 0.85 gives (0.85 - 0.7)/0.3 = 0.5, so the multiplier is 1 - 0.5 × 0.2 = 0.9.
				// CR 1.0 gives 0.8.
				bonusPercentage = (ship.getCurrentCR() - BASE_CR_WITH_NO_BONUS) / 0.3f;
				ship.getMutableStats().getShieldDamageTakenMult().modifyMult(ID, (1 - bonusPercentage * MAX_CR_BONUS));
			} else {
				// CR 0.35 gives 1 - 0.35/0.7 = 0.5, so the multiplier is 1 - 0.5 × (-0.33) =
				// 1.165. At the lowest CR that reaches here, 0.2, it is about 1.236.
				bonusPercentage = (1 - (ship.getCurrentCR()/BASE_CR_WITH_NO_BONUS));
				ship.getMutableStats().getShieldDamageTakenMult().modifyMult(ID, (1 - (bonusPercentage * MAX_CR_PENALTY)));
			}
		}

		if(shipFlux.isOverloaded()){

			// The static list limits the CR loss to one application per overload. The entry is
			// cleared once the ship stops overloading, is destroyed or falls below critical CR.
			if(overloading.contains(ship)){return;}
			overloading.add(ship);

			// CR 0.5 drops to 0.47. This can push CR below CRITICAL_CR, and then the next frame
			// shuts the shield.
			ship.setCurrentCR(ship.getCurrentCR() - CR_MALUS_ON_OVERLOAD);
		}
		else{
			// The entry is removed once the overload ends, so the next overload costs CR again.
			if(overloading.contains(ship)){overloading.remove(ship);}
		}
	}
}
