/*
 * Hull mod with no stat effects of its own that only controls where it may be installed. The ship
 * must carry ryaz_Engineering and must not carry ryaz_Ballast. getUnapplicableReason checks in the
 * same order as isApplicableToShip, so the message matches the first failing test. After creation,
 * a present ryaz_Ballast is swapped for the warning mod.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashSet;
import java.util.Set;

public class ryaz_Telepads extends BaseHullMod {

	private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();

	static {
		 BLOCKED_HULLMODS.add("ryaz_Ballast");
	}

	private String ERROR = "ryaz_IncompatibleHullmodWarning";
	private String ID = "ryaz_PermeableShield";
	/**
	 * Removes each blocked mod that is present and adds the warning mod in its place.
	 */
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				ship.getVariant().removeMod(tmp);
				ship.getVariant().addMod(ERROR);
			}
		}
	}

	public boolean isApplicableToShip(ShipAPI ship) {
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				return false;
			}
		}


		if(!ship.getVariant().getHullMods().contains("ryaz_Engineering")){
			return false;
		}

		if(ship.getVariant().getHullMods().contains("ryaz_Ballast")){
			return false;
		}

		return true;
		
	}
	
	/**
	 * Returns the display name of the first blocked mod found, then the engineering or ballast
	 * message, and null when every test passes.
	 */
	public String getUnapplicableReason(ShipAPI ship) {
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				return "Can not be installed in conjunction with " + Global.getSettings().getHullModSpec(tmp).getDisplayName();
			}
		}


		if(!ship.getVariant().getHullMods().contains("ryaz_Engineering")){
			return "Can only be mounted on Royal Azalean mainline ships";
		}
		if(ship.getVariant().getHullMods().contains("ryaz_Ballast")){
			return "Cannot be mounted on Dimension Divers";
		}
		return null;
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) {
		// Indexes 0 and 1 fill the description; every other index gets null.
		if (index == 0) return "Grand Invocation";
		if (index == 1) return "Lightning Strike";
		return null;
	}

}
