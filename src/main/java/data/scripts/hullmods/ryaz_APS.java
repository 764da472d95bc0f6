/*
 * Automatic point defence that fires flares at enemy missiles. advanceInCombat keeps one APSData
 * per ship in the engine's custom data, keyed by ship id. Every 0.05 seconds it checks for enemy
 * missiles within a range set by hull size, and if any are found it launches one flare from the
 * ship's edge toward the nearest enemy missile. After a salvo of three to six flares, depending on
 * hull size, it reloads for a fixed time before firing again. For the player's ship it also keeps
 * a status line reading searching, firing or reloading.
 */
package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_APS extends BaseHullMod {


    /**
     * The same 3 second reload for every size; getDescriptionParam shows it as "3/3/3/3".
     */
    private static Map<HullSize, Float> RELOAD_TIME = new HashMap<>();

    static {
        RELOAD_TIME.put(HullSize.FRIGATE, 3f);
        RELOAD_TIME.put(HullSize.DESTROYER, 3f);
        RELOAD_TIME.put(HullSize.CRUISER, 3f);
        RELOAD_TIME.put(HullSize.CAPITAL_SHIP, 3f);
    }
    /**
     * Flares per salvo; the salvo refills to this count when a reload starts.
     */
    private static Map<HullSize, Integer> NUM_FLARES = new HashMap<>();

    static {
        NUM_FLARES.put(HullSize.FRIGATE, 3);
        NUM_FLARES.put(HullSize.DESTROYER, 4);
        NUM_FLARES.put(HullSize.CRUISER, 5);
        NUM_FLARES.put(HullSize.CAPITAL_SHIP, 6);
    }
    /**
     * Radius that must contain an enemy missile before a flare is fired.
     */
    private static Map<HullSize, Float> ENGAGEMENT_RANGE = new HashMap<>();

    static {
        ENGAGEMENT_RANGE.put(HullSize.FRIGATE, 200f);
        ENGAGEMENT_RANGE.put(HullSize.DESTROYER, 300f);
        ENGAGEMENT_RANGE.put(HullSize.CRUISER, 400f);
        ENGAGEMENT_RANGE.put(HullSize.CAPITAL_SHIP, 500f);
    }
    private static final Color MIRV_SMOKE = new Color(90, 100, 80, 125);
    private final String ID = "ryaz_APS";

    /**
     * Per-ship firing state held in the engine's custom data between frames. size is kept so that
     * a changed hull size can be detected and the record rebuilt.
     */
    public static class APSData {

        public HullSize size;
        public float attackAngle;
        public int flaresLeft;
        public float reloadTime;
        public float maxReload;
        public int maxFlares;
        public boolean isReloading;
        private IntervalUtil apsInterval;
        /**
         * A check every 0.05 seconds allows up to 20 flares a second, so a frigate's three-flare
         * salvo spans about three ticks.
         */
        private IntervalUtil flareInterval = new IntervalUtil(0.05f, 0.05f);

        public APSData(HullSize size, float reloadTime, int flares) {
            this.size = size;
            this.reloadTime = 0f;
            this.maxReload = reloadTime;
            this.maxFlares = flares;
            this.flaresLeft = flares;
            this.isReloading = false;
            // Minimum and maximum are equal, so a reload always takes exactly maxReload seconds.
            apsInterval = new IntervalUtil(reloadTime, reloadTime);
        }
    }

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
    }

    @Override
    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) {
            return "" + RELOAD_TIME.get(HullSize.FRIGATE).intValue() + "/" + RELOAD_TIME.get(HullSize.DESTROYER).intValue() + "/" + RELOAD_TIME.get(HullSize.CRUISER).intValue() + "/"
                    + RELOAD_TIME.get(HullSize.CAPITAL_SHIP).intValue();
        }
        if (index == 1) {
            return "" + NUM_FLARES.get(HullSize.FRIGATE) + "/" + NUM_FLARES.get(HullSize.DESTROYER) + "/" + NUM_FLARES.get(HullSize.CRUISER) + "/"
                    + NUM_FLARES.get(HullSize.CAPITAL_SHIP);
        }
        return null;
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        CombatEngineAPI engine = Global.getCombatEngine();

        // The key is the ship id plus a suffix, so each ship has its own record and it lasts for
        // the whole combat.
        Object targetDataObj = Global.getCombatEngine().getCustomData().get(ship.getId() + "_aps_reload_data");
        if (targetDataObj == null) {
            Global.getCombatEngine().getCustomData().put(ship.getId() + "_aps_reload_data", new APSData(ship.getHullSize(), RELOAD_TIME.get(ship.getHullSize()), NUM_FLARES.get(ship.getHullSize())));
        } else {
            if (ship.getHullSize() != ((APSData) targetDataObj).size) {
                Global.getCombatEngine().getCustomData().remove(ship.getId() + "_aps_reload_data");
                Global.getCombatEngine().getCustomData().put(ship.getId() + "_aps_reload_data", new APSData(ship.getHullSize(), RELOAD_TIME.get(ship.getHullSize()), NUM_FLARES.get(ship.getHullSize())));
            }
        }
        // data comes from the lookup above, so on the frame that stores a new record it still
        // holds the earlier value. On a ship's first frame it is null, the method returns, and
        // firing starts on the next frame.
        APSData data = (APSData) targetDataObj;
        if (data == null) {
            return;
        }

        String status = "SEARCHING";
        // Concatenating the Float gives "3.0", so the tooltip reads "Available every 3.0 seconds".
        String reloadTime = "" + RELOAD_TIME.get(ship.getHullSize());
        // Advanced before the reload check, so the flare timer keeps running during a reload.
        data.flareInterval.advance(amount);

        if (data.isReloading) {
            data.apsInterval.advance(amount);
            // Until the reload interval elapses the method shows RELOADING and returns, so no
            // flare checks happen in that time.
            if (!data.apsInterval.intervalElapsed()) {
                status = "RELOADING";
                if (ship == engine.getPlayerShip()) {
                    engine.maintainStatusForPlayerShip(ID + "_TOOLTIP", Global.getSettings().getSpriteName("ui", "ryaz_APS"), "APS STATUS : " + status, "Available every " + reloadTime + " seconds", false);
                }
                return;
            } else {
                data.isReloading = false;
            }
        }

        // Outside a reload, flare checks run only on 0.05 second ticks, and between ticks the
        // status line is not refreshed.
        if (!data.flareInterval.intervalElapsed()) {
            return;
        }
        
        // The nearby list only decides whether to fire. The aim comes from the nearest enemy
        // missile found below.
        List<MissileAPI> missiles = AIUtils.getNearbyEnemyMissiles(ship, ENGAGEMENT_RANGE.get(ship.getHullSize()));
        if (missiles != null && !missiles.isEmpty()) {
            status = "FIRING";
            MissileAPI target = AIUtils.getNearestEnemyMissile(ship);
            data.attackAngle = VectorUtils.getAngle(ship.getLocation(), target.getLocation());
            // Math.random()*10 - 20 lies in [-20, -10), so each flare leaves 10 to 20 degrees less
            // than the bearing to the missile.
            float angle = (float) (data.attackAngle + ((Math.random() * 10) - 20));
            // The spawn point lies on the collision radius along the exact bearing, so the flare
            // starts at the ship's edge facing the missile.
            Vector2f location = MathUtils.getPointOnCircumference(ship.getLocation(), ship.getCollisionRadius(), data.attackAngle);
            Global.getCombatEngine().addSmokeParticle(location, ship.getVelocity(), 20f, 0.4f, 0.5f, MIRV_SMOKE);
            Global.getSoundPlayer().playSound("launch_flare_1", 1f, 1f, location, ship.getVelocity());
            // The cast assumes the flarelauncher1 weapon spawns a missile.
            MissileAPI newMissile = (MissileAPI) Global.getCombatEngine().spawnProjectile(ship, null, "flarelauncher1", location, angle, ship.getVelocity());
            newMissile.setFromMissile(true);
            
            // For example, a cruiser fires five flares on consecutive ticks. The fifth drops
            // flaresLeft to 0, which starts a 3 second reload with the count reset to 5.
            data.flaresLeft--;
            if (data.flaresLeft <= 0) {
                data.isReloading = true;
                data.flaresLeft = data.maxFlares;
                // Clearing the elapsed time makes the reload count from the last shot, not from
                // time left over earlier.
                data.apsInterval.setElapsed(0f);
            }

            // The status id is fixed, so each call replaces the player's single APS line instead
            // of adding another.
            if (ship == engine.getPlayerShip()) {
                engine.maintainStatusForPlayerShip(ID + "_TOOLTIP", Global.getSettings().getSpriteName("ui", "ryaz_APS"), "APS STATUS : " + status, "Available every " + reloadTime + " seconds", false);
            }
            return;
        }
        status = "SEARCHING";
        if (ship == engine.getPlayerShip()) {
            engine.maintainStatusForPlayerShip(ID + "_TOOLTIP", Global.getSettings().getSpriteName("ui", "ryaz_APS"), "APS STATUS : " + status, "Available every " + reloadTime + " seconds", false);
        }
    }
}
