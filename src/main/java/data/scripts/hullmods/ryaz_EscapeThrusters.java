/*
 * Grants a flat speed and turning boost in combat once a weapon in a slot whose id contains DROP
 * is out of ammunition, and shows it with an orange, longer engine flame. A shared list of
 * conflicting hullmods drives both the cleanup after ship creation, which swaps each conflict for
 * a warning hullmod, and the refit checks that refuse installation.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

public class ryaz_EscapeThrusters extends BaseHullMod {

    private static final Color ENGINE_COLOR = new Color(255, 100, 0);

    // A set of hullmods that should not be installed at the same time
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();

    /**
     * Source key for the stat modifiers. Because the same key is reused every frame, later
     * modifyFlat calls overwrite the earlier bonus instead of stacking it.
     */
    private String modId = "ryaz_EscapeThrusters";
    private String incompatibleWarningId = "ryaz_IncompatibleHullmodWarning";

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) { }

    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Each conflicting mod found is removed and the warning hullmod is added, so the variant
        // ends up flagged instead of carrying both mods.
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                ship.getVariant().removeMod(blockedId);
                ship.getVariant().addMod(incompatibleWarningId);
            }
        }
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // Runs every frame. A weapon counts only if its slot id contains DROP, and ammo at or
        // below zero marks it as spent.
        for (WeaponAPI weapon : ship.getAllWeapons()) {
            if (weapon.getSlot().getId().contains("DROP") && weapon.getAmmo() <= 0) {
                ship.getMutableStats().getMaxSpeed().modifyFlat(modId, 100f);
                ship.getMutableStats().getMaxTurnRate().modifyFlat(modId, 100);
                ship.getMutableStats().getAcceleration().modifyFlat(modId, 150);
                ship.getMutableStats().getTurnAcceleration().modifyFlat(modId, 150);
                ship.getEngineController().fadeToOtherColor(this, ENGINE_COLOR, null, 1f, 0.7f);
                ship.getEngineController().extendFlame(this, 1.2f, 1.2f, 1.0f);

                // Stops at the first spent drop weapon, so the bonuses and engine effects are
                // applied once per frame even when several drop weapons are empty.
                return;
            }
        }
    }

    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }

    public boolean isApplicableToShip(ShipAPI ship) {
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names the first conflicting mod found by its display name. Null means nothing blocks
     * installation.
     */
    public String getUnapplicableReason(ShipAPI ship) {
        for (String blockedId : BLOCKED_HULLMODS) {
            if (ship.getVariant().getHullMods().contains(blockedId)) {
                HullModSpecAPI blockedHullmod = Global.getSettings().getHullModSpec(blockedId);
                return "Can not be installed in conjunction with " + blockedHullmod.getDisplayName();
            }
        }
        return null;
    }
}
