/*
 * Stand-in for the game's BaseHullMod: the base of a hullmod's script, every hook a no-op. The
 * host calls the creation hooks from ShipFactory, advanceInCombat each combat frame, and the refit
 * and tooltip hooks as a caller asks.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseHullMod {

    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }

    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
    }

    public void advanceInCombat(ShipAPI ship, float amount) {
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {
        return null;
    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        return null;
    }

    /** The refit screen asks this one; unless overridden it answers as the one without a ship. */
    public String getDescriptionParam(int index, HullSize hullSize, ShipAPI ship) {
        return getDescriptionParam(index, hullSize);
    }

    public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
    }
}
