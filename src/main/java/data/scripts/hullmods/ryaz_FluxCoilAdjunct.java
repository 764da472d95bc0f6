/*
 * Raises flux capacity by 20% on shielded ships that already have the fluxcoil hullmod, and
 * otherwise explains which requirement is missing.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class ryaz_FluxCoilAdjunct extends BaseHullMod {

    private static Float FLUX_BONUS = 20f;

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// 1 + 20 / 100 gives a 1.2 multiplier on flux capacity.
		stats.getFluxCapacity().modifyMult(id, 1f + FLUX_BONUS / 100f);
	}

    public boolean isApplicableToShip(ShipAPI ship) {
        if (ship == null || ship.getShield() == null || !ship.getVariant().hasHullMod("fluxcoil")) {
            return false;
        }
        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {
        if (ship == null) {
            return "Error: Ship not found";
        }
        if (!ship.getVariant().hasHullMod("fluxcoil")) {
            return "Can only be mounted on top of Flux Coil Adjunct";
        }
        // Reached only when the ship exists and has fluxcoil, so the one failure left from
        // isApplicableToShip is a missing shield.
        return "Ship has no shields";
    }

    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		if (index == 0) return FLUX_BONUS.intValue() + "%";
		if (index == 1) return "Flux Coil Adjunct";
		return null;
    }

}
