/*
 * Turns a child module's shield into an extension of its parent ship's shield and sends the
 * module's overload flux back to the parent. Before creation, the module's shield unfolds three
 * times faster and its vent rate is multiplied by zero. Each combat frame, advanceInCombat exits
 * unless both module and parent are alive. Between 2 and 2.05 seconds it mirrors the parent's
 * shield hull mods into the module's stats. It then either shuts the module's shield down or
 * mirrors the parent's shield damage multiplier and handles overloads. The static overloading list
 * is shared by every module using this hull mod.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;

import data.scripts.RYAZModPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ryaz_SYSTEM_VolumatrixShieldChild extends BaseHullMod {

	/**
	 * The fraction of the module's flux added to the parent as hard flux when the module
	 * overloads, keyed by the parent's hull size. SOFT_FLUX_FRACTION is the same for soft flux.
	 */
	private static Map HARD_FLUX_FRACTION = new HashMap();
	static {
		HARD_FLUX_FRACTION.put(ShipAPI.HullSize.FRIGATE, 0.1F);
		HARD_FLUX_FRACTION.put(ShipAPI.HullSize.DESTROYER, 0.12F);
		HARD_FLUX_FRACTION.put(ShipAPI.HullSize.CRUISER, 0.18F);
		HARD_FLUX_FRACTION.put(ShipAPI.HullSize.CAPITAL_SHIP, 0.25F);
	}

	private static Map SOFT_FLUX_FRACTION = new HashMap();
	static {
		SOFT_FLUX_FRACTION.put(ShipAPI.HullSize.FRIGATE, 0.2F);
		SOFT_FLUX_FRACTION.put(ShipAPI.HullSize.DESTROYER, 0.3F);
		SOFT_FLUX_FRACTION.put(ShipAPI.HullSize.CRUISER, 0.4F);
		SOFT_FLUX_FRACTION.put(ShipAPI.HullSize.CAPITAL_SHIP, 0.5F);
	}

	public static final float FLUX_CAP_BONUS_PERCENT_OF_PARENT = 20f;

	public static final float EXPLOSIVE_MALUS = 50f;
	public static final float KINETIC_MOD_BONUS = -50;
	public static final float ENERGY_MOD_BONUS = -75;

	public static final float CR_MALUS_ON_OVERLOAD = 0.02f;
	public static final float FLUX_RECOVERY_ON_OVERLOAD = 1.00f;

	public static final float CRITICAL_CR = 0.2f;

	public static final float BASE_CR_WITH_NO_BONUS = 0.7f;
	public static final float MAX_CR_BONUS = 0.2f;
	public static final float MAX_CR_PENALTY = -0.33f;

	public static final float OVERLOAD_BONUS = 0f;
	public static final float SHIELD_DEPLOY_RATE_BONUS = 200f;

	/**
	 * Holds the modules whose current overload has already pushed flux to the parent. It is
	 * static, so all instances and all modules in the battle share one list.
	 */
	private static List<ShipAPI> overloading = new ArrayList<ShipAPI>();
	/**
	 * Key for the modifiers set in combat. A later modifyMult under the same key replaces the
	 * earlier value instead of stacking, so repeated frames do not compound.
	 */
	private String ID = "ryaz_SYSTEM_VolumatrixShieldChild";

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// With OVERLOAD_BONUS at 0 this is 1 + 0/100 = 1, so overload duration is unchanged.
		stats.getOverloadTimeMod().modifyMult(id, 1 + OVERLOAD_BONUS / 100);
		// 1 + 200/100 = 3, so the shield unfolds at three times the base rate.
		stats.getShieldUnfoldRateMult().modifyMult(id, 1 + SHIELD_DEPLOY_RATE_BONUS / 100);
		stats.getVentRateMult().modifyMult(id, 0);
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// A dead module is dropped from the shared list so the static list does not keep it.
		if (!ship.isAlive()) {
			overloading.remove(ship);
			return;
		}

		// A module with no parent station is skipped entirely, because every later step reads the
		// parent.
		ShipAPI parent = ship.getParentStation();
		if (parent != null) {
			if (!parent.isAlive()) {
				overloading.remove(ship);
				return;
			}
		} else {
			return;
		}


		// copy the parent's shield hullmod modifiers once, shortly after combat starts
		if ((Global.getCombatEngine().getTotalElapsedTime(false) <= 2.05) && (Global.getCombatEngine().getTotalElapsedTime(false) > 2)) {
			MutableShipStatsAPI stats = ship.getMutableStats();
			if (parent != null && parent.isAlive()) {

			// The module's shield takes 1.5 times high-explosive damage unless the parent has
			// ryaz_FlexibleShield.
			if(!parent.getVariant().getHullMods().contains("ryaz_FlexibleShield")){
				stats.getHighExplosiveShieldDamageTakenMult().modifyMult(ID, 1.50f);
			}
			if(parent.getVariant().getHullMods().contains("ryaz_RigidShield")){
				stats.getKineticShieldDamageTakenMult().modifyMult(ID, 0.50f);
			}

			if(parent.getVariant().getHullMods().contains("ryaz_ReflectiveShield")){
				stats.getEnergyShieldDamageTakenMult().modifyMult(ID, 0.25f);
			}

			// The two emitter mods add up. With both mods the bonus is -25 - 15 = -40, giving a
			// multiplier of 0.6; with neither it is 1.0.
			float shieldBonus = 0f;
			if (parent.getVariant().getHullMods().contains("hardenedshieldemitter")){
				shieldBonus = shieldBonus - 25f;
			}
			if (parent.getVariant().getHullMods().contains("ryaz_HardenedShieldEmitter")){
				shieldBonus = shieldBonus - 15f;
			}
			stats.getShieldDamageTakenMult().modifyMult(ID, (1 + shieldBonus / 100f));
			}
		}

		// True if the parent has any of the four commission mods, or if
		// RYAZModPlugin.commissionedCrewsExists is false.
		boolean isCrewedByMages = parent.getVariant().getHullMods().contains("ryaz_CrewCommission")
				|| parent.getVariant().getHullMods().contains("aria_CrewCommission")
				|| parent.getVariant().getHullMods().contains("ryaz_CrewCommissionAIOnly")
				|| parent.getVariant().getHullMods().contains("ryaz_CrewCommissionPirates")
				|| !RYAZModPlugin.commissionedCrewsExists;

		FluxTrackerAPI shipFlux = ship.getFluxTracker();
		FluxTrackerAPI parentFlux = parent.getFluxTracker();

		// Any one of the three conditions shuts the module's shield. The shield toggle and venting
		// are blocked for this frame, and an open shield is switched off. The early return skips
		// the overload code, so any overloading entry stays until a later frame reaches it.
		if (parentFlux.isOverloadedOrVenting() || parent.getCurrentCR() < CRITICAL_CR || !isCrewedByMages) {

			ship.blockCommandForOneFrame(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK);
			ship.blockCommandForOneFrame(ShipCommand.VENT_FLUX);
			if(ship.getShield().isOn()) {ship.getShield().toggleOff();}
			return;
		}


		// Runs every frame that gets past the shutdown check, setting the module's shield damage
		// multiplier to the parent's current value. For example, a parent at 0.8 gives the module
		// 0.8 under this key.
		ship.getMutableStats().getShieldDamageTakenMult().modifyMult(ID, parent.getMutableStats().getShieldDamageTakenMult().getModifiedValue());

		// on overload, the module's flux is cleared and part of it is pushed onto the parent
		if(shipFlux.isOverloaded()){

			// The static list limits the flux transfer to once per overload. The ship is removed
			// on the first frame it is no longer overloaded, or it or its parent is destroyed.
			if(overloading.contains(ship)){return;}
			overloading.add(ship);

			// FLUX_RECOVERY_ON_OVERLOAD is 1.00, so oldFlux is all of the module's current flux.
			float oldFlux = ship.getCurrFlux() * FLUX_RECOVERY_ON_OVERLOAD;
			// Worked example: a cruiser parent and 1000 module flux give 1000 × 0.18 = 180 hard
			// and 1000 × 0.4 = 400 soft flux for the parent. The parent's hull size must be one of
			// the four map keys; any other size returns null, and unboxing it throws.
			float newFluxHard = oldFlux * (Float) HARD_FLUX_FRACTION.get(parent.getHullSize());
			float newFluxSoft = oldFlux * (Float) SOFT_FLUX_FRACTION.get(parent.getHullSize());
			// The module sheds all of oldFlux, while the parent receives only the two fractions.
			shipFlux.decreaseFlux(oldFlux);

			if(parent!=null){

				// The second argument of increaseFlux selects hard flux. The soft share goes in
				// first, then the hard share.
				parent.getFluxTracker().increaseFlux(newFluxSoft, false);
				parent.getFluxTracker().increaseFlux(newFluxHard, true);
			}
		}
		else{
			// Clearing the entry once the overload ends lets the next overload transfer flux
			// again.
			if(overloading.contains(ship)){overloading.remove(ship);}
		}
	}

	private void adjustFluxCapToParent(MutableShipStatsAPI stats, ShipAPI parent) {
		stats.getFluxCapacity().modifyFlat(ID, parent.getFluxTracker().getMaxFlux() * FLUX_CAP_BONUS_PERCENT_OF_PARENT);
	}

}
