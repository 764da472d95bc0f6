/*
 * Cuts the ship's sensor profile to a quarter, which the description shows as a 75 percent
 * decrease.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class ryaz_Ballast extends BaseHullMod {
    
    private static final float PROFILE_DECREASE = 75f;

    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
        // The 0.25 multiplier is written here directly, so changing PROFILE_DECREASE alters only
        // the description text.
        stats.getSensorProfile().modifyMult(id,0.25f);
    }
    
    @Override
    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) {
            return "" + Math.round(PROFILE_DECREASE);
        }
        return null;
    }

}
