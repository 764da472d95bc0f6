/*
 * Halves high-explosive damage taken by the shield. The mod fits only ships that already carry
 * ryaz_VolumatrixShield and neither of the two rival shield mods. Rival mods found after ship
 * creation are removed and replaced by a warning hullmod. The refit checks test for conflicts
 * first and for the Volumatrix requirement second.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.HashSet;
import java.util.Set;

public class ryaz_FlexibleShield extends BaseHullMod {

    // A set of hullmods that should not be installed at the same time
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();
    static {
        BLOCKED_HULLMODS.add("ryaz_RigidShield");
        BLOCKED_HULLMODS.add("ryaz_ReflectiveShield");
    }
    private String incompatibleWarningId = "ryaz_IncompatibleHullmodWarning";

    /**
     * Display value only. The applied effect is the 0.5 multiplier in
     * applyEffectsBeforeShipCreation.
     */
    public static final float RESIST_BONUS = -50f;

    private String modId = "ryaz_FlexibleShield";

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getHighExplosiveShieldDamageTakenMult().modifyMult(id, 0.5f);
	}

    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Every rival present is stripped, so a variant holding both rivals loses both.
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                ship.getVariant().removeMod(blockedId);
                ship.getVariant().addMod(incompatibleWarningId);
            }
        }
    }

    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Math.round(-50f) gives -50, so parameter 0 reads "-50%". Parameter 1 names the required
		// shield mod.
		if (index == 0) return Math.round(RESIST_BONUS) + "%";
		if (index == 1) return "Volumatrix Shielding";
		return null;
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                return false;
            }
        }

        if (!ship.getVariant().getHullMods().contains("ryaz_VolumatrixShield")) {
            return false;
        }
        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                HullModSpecAPI blockedHullmod = Global.getSettings().getHullModSpec(blockedId);
                return "Can not be installed in conjunction with " + blockedHullmod.getDisplayName();
            }
        }

        // Uses the same order as isApplicableToShip, so a conflict message takes priority over the
        // missing-Volumatrix message.
        if (!ship.getVariant().getHullMods().contains("ryaz_VolumatrixShield")) {
            return "Can only be mounted on ships with Volumatrix Shielding";
        }
        return null;
    }
}
