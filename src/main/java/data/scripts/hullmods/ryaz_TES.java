/*
 * Hull mod that trades defensive and flux bonuses for damage and logistics penalties, and only
 * fits ships carrying ryaz_CompositeArmor. All stat changes are multipliers applied before ship
 * creation. After creation, it swaps any blocked hull mod for the warning mod. The tooltip lists
 * the bonuses in green and the penalties in red, reading the same constants used for the stats.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

public class ryaz_TES extends BaseHullMod {

	private static final float FLUX_CAP_BONUS = 33f;

	private static final float ARMOR_BONUS = 33f;
	private static final float HULL_BONUS = 33f;

	private static final float SENSOR_RANGE_BONUS = 20f;

	private static final float KINETIC_DAMAGE_REDUCTION = -50f;
	private static final float FRAG_DAMAGE_REDUCTION = -75f;
	private static final float HE_DAMAGE_MALUS = 100f;
	private static final float MAINTENANCE_MALUS = 20f;
	private static final float FUEL_COST_MALUS = 20f;
	private static final float VENT_MALUS = -33f;

	private String ID = "ryaz_TES";

	private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();

    static {
    	BLOCKED_HULLMODS.add("ryaz_SCS");
    	BLOCKED_HULLMODS.add("ryaz_MMS");
    	BLOCKED_HULLMODS.add("ryaz_GBS");
	}

	private String ERROR = "ryaz_IncompatibleHullmodWarning";

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// 1 + 33/100 = 1.33 × flux capacity. Armor and hull use the same form.
		stats.getFluxCapacity().modifyMult(id, 1 + FLUX_CAP_BONUS / 100);

		//bonus and minus
		stats.getVentRateMult().modifyMult(id, 1 + VENT_MALUS / 100);

		stats.getArmorBonus().modifyMult(id, 1 + ARMOR_BONUS / 100);
		stats.getHullBonus().modifyMult(id, 1 + HULL_BONUS / 100);

		stats.getSensorStrength().modifyMult(id, 1 + SENSOR_RANGE_BONUS / 100);

		//resistances
		stats.getKineticArmorDamageTakenMult().modifyMult(id, 1 + KINETIC_DAMAGE_REDUCTION / 100);
		// 1 + (-75)/100 = 0.25. This applies to all fragmentation damage taken, while the kinetic
		// reduction above applies only to armor damage.
		stats.getFragmentationDamageTakenMult().modifyMult(id, 1 + FRAG_DAMAGE_REDUCTION / 100);
		// 1 + 100/100 = 2, so high-explosive damage taken doubles.
		stats.getHighExplosiveDamageTakenMult().modifyMult(id, (1 + HE_DAMAGE_MALUS / 100));

		//maintenance and cost
		stats.getSuppliesPerMonth().modifyMult(id, (1 + MAINTENANCE_MALUS / 100));
		// Supplies per month and fuel use are both multiplied by 1.2.
		stats.getFuelUseMod().modifyMult(id, 1 + FUEL_COST_MALUS / 100);
	}

	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		// Each blocked mod found is removed, and the warning mod is added for that match.
		for (String tmp : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(tmp)) {
				ship.getVariant().removeMod(tmp);
				ship.getVariant().addMod(ERROR);
			}
		}
	}

	/**
	 * Returns null for every index, because the whole description comes from
	 * addPostDescriptionSection.
	 */
	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		return null;
	}

	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

		Color h = Misc.getHighlightColor();
		// g highlights the bonuses and b highlights the penalties. h marks the Gambeson note.
		Color g = new Color(100, 255, 100, 255);
		Color b = new Color(255, 100, 100, 255);

		float opad = 0f;

		// Each %s is filled in order by the six values that follow. The kinetic and fragmentation
		// values are passed as their stored negative numbers.
		tooltip.addPara("" +
				"\nIncreases flux capacity by %s " +
				"\nIncreases armor by %s " +
				"\nIncreases hull by %s " +
				"\nIncreases sensor range by %s " +
				"\nIncreases armor resistance to Kinetics by %s " +
				"\nIncreases armor resistance to Fragmentation by %s" +
				", " +
				"\n",
				opad, g,

				Misc.getRoundedValue(FLUX_CAP_BONUS) + "%",
				Misc.getRoundedValue(ARMOR_BONUS) + "%",
				Misc.getRoundedValue(HULL_BONUS) + "%",
				Misc.getRoundedValue(SENSOR_RANGE_BONUS) + "%",
				Misc.getRoundedValue(KINETIC_DAMAGE_REDUCTION) + "%",
				Misc.getRoundedValue(FRAG_DAMAGE_REDUCTION) + "%");

		// Vent rate uses the stored VENT_MALUS of -33, so its value shows as negative.
		tooltip.addPara("" +
						"Decreases resistance to High Explosives by %s. " +
						"\nIncreases maintenance cost by %s " +
						"\nIncreases fuel cost by %s " +
						"\nReduces vent rate by %s " +
						"\n",
				opad, b,

				Misc.getRoundedValue(HE_DAMAGE_MALUS) + "%",
				Misc.getRoundedValue(MAINTENANCE_MALUS) + "%",
				Misc.getRoundedValue(FUEL_COST_MALUS) + "%",
				Misc.getRoundedValue(VENT_MALUS) + "%");

		// Draws the "gambeson" sprite from the tooltips category at size 32 beside the note.
		// addImageWithText then places that block in the tooltip.
		TooltipMakerAPI text = tooltip.beginImageWithText(Global.getSettings().getSpriteName("tooltips", "gambeson"), 32);
		text.addPara("Only one combat module can be mounted on ships with %s", 0f, h, "\"Gambeson\" Armor Mounts");
		tooltip.addImageWithText(opad);
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {


		// Only ryaz_CompositeArmor decides applicability. The blocked mods are not checked here;
		// they are removed after creation instead.
		if(ship.getVariant().hasHullMod("ryaz_CompositeArmor"))
		{return true;}

		return false;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		return "Can only be mounted on top of \"Gambeson\" Armor Mounts";
	}
}
