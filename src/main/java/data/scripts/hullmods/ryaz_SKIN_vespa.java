/*
 * Raises ballistic rate of fire, lowers minimum crew, and in combat refills missile weapon ammo on
 * a recurring timer. Each ship keeps its own timer in the combat engine's custom data, created on
 * first use and advanced by the frame time on each advanceInCombat call. When the interval
 * elapses, missile weapons that use ammo and are below maximum are topped up to full.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.List;

public class ryaz_SKIN_vespa extends BaseHullMod {
    
    /**
     * Per-ship state; the interval length is randomized between 60 and 70 seconds of combat time.
     */
    public static class ryaz_SKIN_vespa_Data {
        IntervalUtil interval = new IntervalUtil(60f, 70f);
    }
    /**
     * Prefix of the custom data key; the ship id is appended so ships do not share a timer.
     */
    public static String MR_DATA_KEY = "vespa_reload_data_key";
    
    /**
     * Gives a 1.33 multiplier on ballistic rate of fire.
     */
    private static final float ROF_BONUS = 0.33f;
    /**
     * Multiplier 1 + (-0.12) = 0.88, so a ship needing 100 crew needs 88.
     */
    private static final float CREW_BONUS = -0.12f;
    
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
            stats.getBallisticRoFMult().modifyMult(id, 1f + ROF_BONUS);
            stats.getMinCrewMod().modifyMult(id, 1f + CREW_BONUS);
    }
    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
            if (index == 0) return "" + Misc.getRoundedValue(ROF_BONUS * 100f) + "%";
            if (index == 1) return "60 seconds";
            return null;
    }
	
        @Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		super.advanceInCombat(ship, amount);
		
		// Dead ships neither advance their timer nor get refills.
		if(!ship.isAlive()) return;
		
		CombatEngineAPI engine = Global.getCombatEngine();
		String key = MR_DATA_KEY + "_" + ship.getId();
		ryaz_SKIN_vespa_Data data = (ryaz_SKIN_vespa_Data) engine.getCustomData().get(key);
		// The first call for this ship creates and stores the data, so later frames reuse the same
		// timer.
		if (data == null) {
			data = new ryaz_SKIN_vespa_Data();
			engine.getCustomData().put(key, data);
		}
                
		data.interval.advance(amount);
		
		// intervalElapsed is true only on the frame the interval completes, so refills happen once
		// per interval rather than every frame.
		if (! data.interval.intervalElapsed()) return;

                List<WeaponAPI> weapons = ship.getAllWeapons();
                for (WeaponAPI w : weapons) {
                        // Skips non-missile weapons, missiles that do not use ammo, and ones
                        // already full.
                        if (w.getType() != WeaponAPI.WeaponType.MISSILE) continue;
                        if (!w.usesAmmo()) continue;
			if (w.getAmmo() >= w.getMaxAmmo()) continue;
			
			w.setAmmo(w.getMaxAmmo());
		}
        }
	
        @Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		float opad = 10f;
		Color g = new Color(100, 255, 100,255);
                
		TooltipMakerAPI text = tooltip.beginImageWithText(Global.getSettings().getSpriteName("characters", "lilian"), 32f);
		text.addPara("Increases ballistic weapon RoF by %s \nReduces minimum crew requirement by %s \nAutoforges missile ammunition every %s",
				opad, g, ""+ Misc.getRoundedValue(ROF_BONUS * 100f) + "%", "" + Misc.getRoundedValue(CREW_BONUS * 100f) + "%", "60 seconds");
		tooltip.addImageWithText(opad);
	}
	
}
