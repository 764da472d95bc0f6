/*
 * Gives non-frigate ships a fixed number of fighter bays by hull size. In return, minimum crew
 * rises and cargo capacity falls. Three tables keyed by hull size hold the bay counts, the crew
 * added and the cargo removed; the effects and the description text both read them. Installation
 * needs the ryaz_Engineering hull mod and no built-in bays. converted_bay and phasefield must also
 * be absent.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ryaz_ConvertedHangar extends BaseHullMod {
	
	/**
	 * The frigate entry is 0 bays, but isApplicableToShip rejects frigates anyway.
	 */
	private static Map<HullSize, Float> NUM_BAYS = new HashMap<>();
	
	static {
		NUM_BAYS.put(HullSize.FRIGATE, 0f);
		NUM_BAYS.put(HullSize.DESTROYER, 1f);
		NUM_BAYS.put(HullSize.CRUISER, 2f);
		NUM_BAYS.put(HullSize.CAPITAL_SHIP, 3f);
	}
	
	/**
	 * Amounts added to minimum crew, per hull size.
	 */
	private static Map<HullSize, Float> CREW_REQ;
	/**
	 * Amounts removed from cargo capacity, per hull size.
	 */
	private static Map<HullSize, Float> CARGO_REQ;
	
	public static final int ALL_FIGHTER_COST_PERCENT = 50;
	public static final int BOMBER_COST_PERCENT = 100;
	
	static {
		CREW_REQ = new HashMap<HullSize, Float>();
		CREW_REQ.put(HullSize.FRIGATE, 20f);
		CREW_REQ.put(HullSize.DESTROYER, 40f);
		CREW_REQ.put(HullSize.CRUISER, 80f);
		CREW_REQ.put(HullSize.CAPITAL_SHIP, 150f);
		
		CARGO_REQ = new HashMap<HullSize, Float>();
		CARGO_REQ.put(HullSize.FRIGATE, 25f);
		CARGO_REQ.put(HullSize.DESTROYER, 50f);
		CARGO_REQ.put(HullSize.CRUISER, 100f);
		CARGO_REQ.put(HullSize.CAPITAL_SHIP, 200f);
	}
	
	private static Map mag = new HashMap();
	static {
		mag.put(HullSize.FRIGATE, 0f);
		mag.put(HullSize.DESTROYER, 75f);
		mag.put(HullSize.CRUISER, 50f);
		mag.put(HullSize.CAPITAL_SHIP, 25f);
	}

	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Each get unboxes a Float. The hull size passed in must be one of the four keys; any
		// other size unboxes null and throws NullPointerException.
		stats.getNumFighterBays().modifyFlat(id, NUM_BAYS.get(hullSize));
		stats.getMinCrewMod().modifyFlat(id, CREW_REQ.get(hullSize));
		// Negated so that capacity drops: for example, a cruiser loses 100 cargo.
		stats.getCargoMod().modifyFlat(id, -CARGO_REQ.get(hullSize));
	}   
	
	public boolean isApplicableToShip(ShipAPI ship) {
		// The null check comes first, and && short-circuits, so the later calls never run on a
		// null ship.
		if (ship != null && !ship.isFrigate() && ship.getHullSpec().getFighterBays() <= 0 && ship.getVariant().hasHullMod("ryaz_Engineering") && !ship.getVariant().hasHullMod("converted_bay") && !ship.getVariant().hasHullMod("phasefield")) {
			return true;
		}
		return false;
	}
	
	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// Checks run in the same order as isApplicableToShip, so the first failing condition names
		// the reason. Any case past them, including a null ship, gets the phase-ship message.
		if (ship != null && ship.isFrigate()) {
			return "Can not be installed on a frigate";
		} else if (ship != null && ship.getHullSpec().getFighterBays() > 0) {
			return "Ship has standard fighter bays";
		} else if (ship != null && !ship.getVariant().hasHullMod("ryaz_Engineering")){
			return "Can only be installed on a Royal Azalean ship.";
		} else if(ship != null && ship.getVariant().hasHullMod("converted_bay")){
			return "Ship has fighter bays";
		}
		return "Can not be installed on a phase ship";
	}
	
	public String getDescriptionParam(int index, HullSize hullSize, ShipAPI ship) {
		// Reads the destroyer, cruiser and capital entries, giving "1/2/3 Fighter Bays". intValue
		// drops the fraction.
		if (index == 0) return "" + NUM_BAYS.get(HullSize.DESTROYER).intValue()+ 
								"/" + NUM_BAYS.get(HullSize.CRUISER).intValue()+
								"/" + NUM_BAYS.get(HullSize.CAPITAL_SHIP).intValue()+" Fighter Bays";
		if (index == 1) return "Royal Azalean Marines";
		// Crew figures for the same three sizes: "40/80/150".
		if (index == 2) return "" + CREW_REQ.get(HullSize.DESTROYER).intValue()+
								"/" + CREW_REQ.get(HullSize.CRUISER).intValue()+
								"/" + CREW_REQ.get(HullSize.CAPITAL_SHIP).intValue();
		// Cargo figures: "50/100/200".
		if (index == 3) return "" + CARGO_REQ.get(HullSize.DESTROYER).intValue()+
								"/" + CARGO_REQ.get(HullSize.CRUISER).intValue()+
								"/" + CARGO_REQ.get(HullSize.CAPITAL_SHIP).intValue();
		if (index == 4) return "Royal Azalean";
		if (index == 5) return "Converted Hangars";
		if (index == 6) return "IMPORTANT: Due to engine limitations, upon mounting this on a ship, the LPC display will be bugged. It will be fixed after restarting the game. It is recommended to mount all Royal Marine Detachment hullmods that you want so you only need to restart once.";
		// Returned for every index above 6.
		return "Apologies for the inconvenience.";
	}
}
