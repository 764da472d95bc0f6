/*
 * A hull mod with no effects of its own; it only supplies "Volumatrix Shielding" as its first
 * description parameter.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

public class ryaz_CrewCommissionPirates extends BaseHullMod {
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship)
	{
	
		if (index == 0) return "Volumatrix Shielding";
		return null;
	}
}
