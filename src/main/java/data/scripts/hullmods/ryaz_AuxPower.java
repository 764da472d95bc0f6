/*
 * Raises flux capacity and flux dissipation by flat amounts set by hull size, from 100 and 10 for
 * fighters up to 1200 and 160 for capital ships. A blocked-hullmod set drives the other methods:
 * on ship creation any listed mod is swapped for a warning mod, and the same set makes this mod
 * unapplicable and names the conflict.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ryaz_AuxPower extends BaseHullMod {
    
    // hullsize : (CAP_BONUS,VENT_BONUS)
        private static Map CAP_BONUS = new HashMap();
    static {
        // A raw map of Float values read back by cast. A hull size with no entry gives null, and
        // the unboxing in applyEffectsBeforeShipCreation then throws.
        CAP_BONUS.put(HullSize.FIGHTER, 100f);        
        CAP_BONUS.put(HullSize.FRIGATE, 150f);
        CAP_BONUS.put(HullSize.DESTROYER,300f);
        CAP_BONUS.put(HullSize.CRUISER,600f);
        CAP_BONUS.put(HullSize.CAPITAL_SHIP,1200f);
    }
    /**
     * Each hull size doubles the one before, from 10 for fighters to 160 for capital ships.
     */
    private static Map VENT_BONUS = new HashMap();
    static {
        VENT_BONUS.put(HullSize.FIGHTER, 10f);
        VENT_BONUS.put(HullSize.FRIGATE, 20f);
        VENT_BONUS.put(HullSize.DESTROYER,40f);
        VENT_BONUS.put(HullSize.CRUISER,80f);
        VENT_BONUS.put(HullSize.CAPITAL_SHIP,160f);
    }
    
    /**
     * The checks below act only on ids in this set. With nothing added to it, isApplicableToShip
     * returns true and getUnapplicableReason returns null.
     */
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<String>();
    private String ERROR = "ryaz_IncompatibleHullmodWarning";
    
    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getFluxCapacity().modifyFlat(id, ((Float) CAP_BONUS.get(hullSize)).floatValue());
        stats.getFluxDissipation().modifyFlat(id, ((Float) VENT_BONUS.get(hullSize)).floatValue());
    }
    
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // A listed mod found on the variant is removed and replaced by the warning mod named in
        // ERROR.
        for(String tmp : BLOCKED_HULLMODS){
            if(ship.getVariant().getHullMods().contains(tmp)){
                    ship.getVariant().removeMod(tmp);
                    ship.getVariant().addMod(ERROR);
            }        
        }
    }

    @Override
    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) {
            // Math.round on the Float gives an int, so a destroyer shows "300" rather than
            // "300.0".
            return "" + Math.round((Float) CAP_BONUS.get(hullSize));
        }
        if (index == 1) {
            return "" + Math.round((Float) VENT_BONUS.get(hullSize));
        }
        return null;
    }
    
    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        for(String tmp : BLOCKED_HULLMODS){
            if(ship.getVariant().getHullMods().contains(tmp)){
                return false;
            }
        }
        return true;    
    }
    
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        for(String tmp : BLOCKED_HULLMODS){
            if(ship.getVariant().getHullMods().contains(tmp)){
                // Names the first blocked mod found, using its display name from the hullmod spec.
                return "Can not be installed in conjunction with "+Global.getSettings().getHullModSpec(tmp).getDisplayName();
            }
        }
        return null;
    }
}
