/*
 * Adds flat armor by hull size, 60, 100, 130 or 150 from frigate to capital ship, and rescales
 * damage taken. High explosive damage is multiplied by 0.5, kinetic damage against armor by 1.5,
 * and fragmentation damage by 1.75. Three named hullmods conflict with it: they make it
 * unapplicable, and any that are present when the ship is created are removed and replaced by a
 * warning mod.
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

public class ryaz_BeltArmor extends BaseHullMod {

    /**
     * A raw map of Float values read back by cast. A hull size without an entry, such as a
     * fighter, yields null, and the unboxing throws.
     */
    private static Map mag = new HashMap();
    static {
        mag.put(HullSize.FRIGATE, 60f);
        mag.put(HullSize.DESTROYER, 100f);
        mag.put(HullSize.CRUISER, 130f);
        mag.put(HullSize.CAPITAL_SHIP, 150f);
    }
    /**
     * Percent changes to damage taken. applyEffectsBeforeShipCreation turns each one into a
     * multiplier of 1 + value/100, so -50 gives 0.5 and 75 gives 1.75.
     */
    private final float explosive = -50f;
    private final float kinetic = 50f;
    private final float frag = 75f;
    private final float toughness_bonus = 15f;
    
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<String>();
    private String ERROR = "ryaz_IncompatibleHullmodWarning";
    static {
        BLOCKED_HULLMODS.add("SCY_reactiveArmor");
        BLOCKED_HULLMODS.add("yrxp_CeramicArmor");
        BLOCKED_HULLMODS.add("yrxp_CeramicHull");
    }

    /**
     * The kinetic change applies only to damage against armor, while the explosive and
     * fragmentation changes apply to all damage taken.
     */
    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
        //Explosive resistance.
        stats.getHighExplosiveDamageTakenMult().modifyMult(id, 1f + (explosive * 0.01f));
        //Kinetic weakness against armor.
        stats.getKineticArmorDamageTakenMult().modifyMult(id, 1f + (kinetic * 0.01f));
        //Frag weakness.
        stats.getFragmentationDamageTakenMult().modifyMult(id, 1f + (frag * 0.01f));
        //Flat armor boost by hull size.
        stats.getArmorBonus().modifyFlat(id, ((Float) mag.get(hullSize)).floatValue());
    }
    
        @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Any conflicting mod still on the variant is removed and the warning mod is added, so
        // after creation the conflict shows as that warning.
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
            // Math.round gives an int, so index 0 reads "-50%", index 1 "50%" and index 2 "75%".
            return "" + Math.round(explosive) + "%";
        }
        if (index == 1) {
            return "" + Math.round(kinetic) + "%";
        }
        if (index == 2) {
            return "" + Math.round(frag) + "%";
        }
        if (index == 3) {
            // Joins the four armor values as "60/100/130/150".
            return "" + ((Float) mag.get(HullSize.FRIGATE)).intValue() + "/" + ((Float) mag.get(HullSize.DESTROYER)).intValue() + "/" + ((Float) mag.get(HullSize.CRUISER)).intValue() + "/"
                    + ((Float) mag.get(HullSize.CAPITAL_SHIP)).intValue();
        }
        return null;
    }
    
        @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // Refuses installation while any of the three conflicting mods is on the variant.
        for(String tmp : BLOCKED_HULLMODS){
            if(ship.getVariant().getHullMods().contains(tmp)){
                return false;
            }
        }
        return true;    
    }
    
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // HashSet order is unspecified, so when several conflicting mods are present, which one
        // gets named can vary.
        for(String tmp : BLOCKED_HULLMODS){
            if(ship.getVariant().getHullMods().contains(tmp)){
                return "Can not be installed in conjunction with "+Global.getSettings().getHullModSpec(tmp).getDisplayName();
            }
        }
        return null;
    }
}
