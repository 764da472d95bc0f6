/*
 * Adds a flat +1 to the ship's dynamic "fleet_burn_bonus" stat. It can be installed only when the
 * variant already carries at least one hull mod from REQUIRED_HULLMODS, which holds only
 * ryaz_Ballast.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashSet;
import java.util.Set;

public class ryaz_DriveFieldStabilizer extends BaseHullMod {

	public static final float BURN_BONUS = 1f;
	
	/**
	 * Having any one of these mods is enough; adding entries widens where the mod can go.
	 */
	private static final Set<String> REQUIRED_HULLMODS = new HashSet<>();
	static {
		REQUIRED_HULLMODS.add("ryaz_Ballast");
	}

	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id)
	{
		stats.getDynamic().getMod("fleet_burn_bonus").modifyFlat(id, BURN_BONUS);
	}
	
	public boolean isApplicableToShip(ShipAPI ship) {
		boolean hasOneRequiredMods = false;
		// The loop does not stop at the first match; the flag ends up true if any listed mod is
		// present.
		for(String tmp : REQUIRED_HULLMODS) {
			if (ship.getVariant().hasHullMod(tmp)) {
				hasOneRequiredMods = true;
			}
		}
		if (ship != null && hasOneRequiredMods) {
			return true;
		}
		return false;
	}
	public String getUnapplicableReason(ShipAPI ship) {
		boolean hasOneRequiredMods = false;
		for(String tmp : REQUIRED_HULLMODS) {
			if (ship.getVariant().hasHullMod(tmp)) {
				hasOneRequiredMods = true;
			}
		}
		if (ship != null && !hasOneRequiredMods) {
			return "Can only be installed on dimension divers.";
		}
		// Returned whenever a required mod is present.
		return "Can not be installed on a phase ship";
	}
	
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// The literal "1" matches BURN_BONUS and must be changed along with it.
		if (index == 0) return "1";
		return null;
	}
}
