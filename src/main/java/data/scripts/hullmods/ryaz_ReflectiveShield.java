/*
 * Halves the damage that energy hits deal to shields, as a shield option that needs the Volumatrix
 * shield hullmod and cannot share a ship with the rigid or flexible variants. The blocked set
 * drives three checks. Applicability refuses a ship carrying any blocked mod, and the unapplicable
 * reason names the first one found. After ship creation, any blocked mod on the variant is
 * stripped and the warning hullmod is added in its place.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashSet;
import java.util.Set;

public class ryaz_ReflectiveShield extends BaseHullMod { 
	
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();    
    /**
     * Hullmod id added to the variant in place of each blocked mod that is removed.
     */
    private String ERROR = "ryaz_IncompatibleHullmodWarning";
    
    static {
	BLOCKED_HULLMODS.add("ryaz_RigidShield");
        BLOCKED_HULLMODS.add("ryaz_FlexibleShield");
    }
    
    /**
     * Read only by getDescriptionParam; the 0.5 shield multiplier below is a separate literal, so
     * the two must be changed together.
     */
    public static final float RESIST_BONUS = -50f;
    
    private String ID = "ryaz_ReflectiveShield";

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) { 
        // With a multiplier of 0.5, an energy hit that would cost the shield 400 flux costs 200.
        stats.getEnergyShieldDamageTakenMult().modifyMult(id, 0.5f);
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
        // Math.round(-50f) gives -50, so the first tooltip token reads "-50%".
        if (index == 0) return Math.round(RESIST_BONUS) + "%";
	if (index == 1) return "Volumatrix Shielding";
	return null;
    }
    
    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        for (String tmp : BLOCKED_HULLMODS) {
		if (ship.getVariant().getHullMods().contains(tmp)) {
                    return false;
		}
        }
        
		// Reached only when no blocked mod is present; the ship must already carry the Volumatrix
		// shield hullmod.
		if (ship.getVariant().getHullMods().contains("ryaz_VolumatrixShield")) {
                    return true;
		}
        
        return false;
    }
    
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
	for (String tmp : BLOCKED_HULLMODS) {
		if (ship.getVariant().getHullMods().contains(tmp)) {
                    return "Can not be installed in conjunction with " + Global.getSettings().getHullModSpec(tmp).getDisplayName();
		}
        }
        
        if (!ship.getVariant().getHullMods().contains("ryaz_VolumatrixShield")) {
                    return "Can only be mounted on ships with Volumatrix Shielding";
        }
        
        return null;
    }
    
}
