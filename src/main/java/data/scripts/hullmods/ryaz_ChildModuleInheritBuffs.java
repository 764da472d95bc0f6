/*
 * Copies the parent station's stat bonuses onto a module ship, once combat has run for about two
 * seconds. Hull and armor bonuses are not applied as extra hitpoints or armor. They become
 * damage-taken multipliers: a parent bonus that multiplies hull by 1.3 makes the module take 1/1.3
 * of the parent's hull damage multiplier. Weapon range, autofire accuracy and per-damage-type
 * reductions are copied directly. Every modifier shares one source id, so writing it again on a
 * later frame replaces the earlier entry instead of stacking.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

public class ryaz_ChildModuleInheritBuffs extends BaseHullMod {
	/**
	 * Source key for every modifier this class puts on the module, so they can be replaced or
	 * removed as one group.
	 */
	private String id = "ryaz_ChildModuleInheritBuffs";
	
	@Override
	public void advanceInCombat( ShipAPI ship, float amount ){
		// Only frames whose elapsed combat time falls in this 50 ms window apply the copy. At 60
		// fps that is about three frames, and each writes the same values.
		if (Global.getCombatEngine().getTotalElapsedTime(false) <= 2.05 && Global.getCombatEngine().getTotalElapsedTime(false) > 2.0f) {
			// Modules with no parent, or with a destroyed parent, inherit nothing.
			if (ship.getParentStation() != null && ship.getParentStation().isAlive()) {
				
				// inherit hull buff
				ShipAPI parent = ship.getParentStation();
				// Builds the parent's effective hull multiplier from the module's own base. With
				// base 1000, parent mult 1.2 and flat 100: 1000*1.2 = 1200, plus 100 = 1300,
				// divided by 1000 = 1.3.
				float hull = ship.getHullSpec().getHitpoints();
				hull *= parent.getMutableStats().getHullBonus().getBonusMult();
				hull += parent.getMutableStats().getHullBonus().getFlatBonus();
				hull /= ship.getHullSpec().getHitpoints();
				// With the 1.3 ratio and a parent damage-taken value of 1.0, the module's hull
				// damage is multiplied by about 0.77.
				ship.getMutableStats().getHullDamageTakenMult().modifyMult(id, parent.getMutableStats().getHullDamageTakenMult().getModifiedValue() / hull);
				
				// inherit armor buff
				float armor = ship.getHullSpec().getArmorRating();
				// Same ratio as for hull, using armor rating and the parent's armor bonus.
				armor *= parent.getMutableStats().getArmorBonus().getBonusMult();
				armor += parent.getMutableStats().getArmorBonus().getFlatBonus();
				armor /= ship.getHullSpec().getArmorRating();
				ship.getMutableStats().getArmorDamageTakenMult().modifyMult(id, parent.getMutableStats().getArmorDamageTakenMult().getModifiedValue() / armor);
				
				// inherit projectile range buff
				ship.getMutableStats().getBallisticWeaponRangeBonus().modifyMult(id, parent.getMutableStats().getBallisticWeaponRangeBonus().getBonusMult());
				// Copies the flat part as well as the multiplier, so the module's ranges scale
				// like the parent's.
				ship.getMutableStats().getBallisticWeaponRangeBonus().modifyFlat(id, parent.getMutableStats().getBallisticWeaponRangeBonus().getFlatBonus());
				
				// inherit energy range buff
				ship.getMutableStats().getEnergyWeaponRangeBonus().modifyMult(id, parent.getMutableStats().getEnergyWeaponRangeBonus().getBonusMult());
				ship.getMutableStats().getEnergyWeaponRangeBonus().modifyFlat(id, parent.getMutableStats().getEnergyWeaponRangeBonus().getFlatBonus());
				
				// inherit beam range buff
				ship.getMutableStats().getBeamWeaponRangeBonus().modifyMult(id, parent.getMutableStats().getBeamWeaponRangeBonus().getBonusMult());
				ship.getMutableStats().getBeamWeaponRangeBonus().modifyFlat(id, parent.getMutableStats().getBeamWeaponRangeBonus().getFlatBonus());
				
				// inherit autofire aim buff
				ship.getMutableStats().getAutofireAimAccuracy().modifyMult(id, parent.getMutableStats().getAutofireAimAccuracy().computeMultMod());
				
				// inherit damage type reductions
				ship.getMutableStats().getFragmentationDamageTakenMult().modifyMult(id, parent.getMutableStats().getFragmentationDamageTakenMult().getModifiedValue());
				ship.getMutableStats().getEnergyDamageTakenMult().modifyMult(id, parent.getMutableStats().getEnergyDamageTakenMult().getModifiedValue());
				ship.getMutableStats().getKineticDamageTakenMult().modifyMult(id, parent.getMutableStats().getKineticDamageTakenMult().getModifiedValue());
				ship.getMutableStats().getHighExplosiveDamageTakenMult().modifyMult(id, parent.getMutableStats().getHighExplosiveDamageTakenMult().getModifiedValue());
			}
		}
		
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Returns null for every index, so no description parameters are filled in.
		return null;
	}
}
