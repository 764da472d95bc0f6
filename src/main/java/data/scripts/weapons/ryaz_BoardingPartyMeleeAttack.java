/*
 * Each frame, when its ship comes within the target's collision radius, a boarding weapon hands
 * all its remaining ammo to yrutl_BoardingPlugin as one boarding action. It then empties the
 * weapon and adds smoke and a sound at the ship. The target is the ship's selected target, or the
 * nearest enemy if none is selected, and fighters are skipped.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import data.scripts.everyframe.yrutl_BoardingPlugin;

import java.awt.Color;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_BoardingPartyMeleeAttack implements EveryFrameWeaponEffectPlugin {
    private static Logger log = Global.getLogger(ryaz_BoardingPartyMeleeAttack.class);
    private static final Color MIRV_SMOKE = new Color(255, 100, 80, 125);
    private static final Vector2f ZERO = new Vector2f();
    private float delay = 0.1f, timer = 0f, SPINUP = 0.02f, SPINDOWN = 10f;
    private boolean runOnce = false, hidden = false;
    private AnimationAPI theAnim;
    private int maxFrame, frame;
    private float refireCount = 0f, refireInterval = 1f, ammoCount = 8, ammoMax = 8, ammoReloadCount = 0f, ammoReloadInterval = 10f, hardpointNumber = 1;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused()) {
            return;
        }

        // An empty weapon does nothing, and because a boarding sets ammo to 0, one contact can't
        // trigger a second boarding.
        if (weapon.getAmmo() <= 0)
            return;

        ShipAPI ship = weapon.getShip();
        ShipAPI target = ship.getShipTarget();
        if(target == null)
            target = AIUtils.getNearestEnemy(ship);
        if(target == null)
            return;
        if(target.getHullSize() == ShipAPI.HullSize.FIGHTER)
            return;

        // Comparing squared distances avoids a square root. Example: a target radius of 100 gives
        // a threshold of 10000, so a ship 90 units away (8100) triggers.
        float distance = MathUtils.getDistanceSquared(ship.getLocation(), target.getLocation());

        if(distance < (target.getCollisionRadius() * target.getCollisionRadius())) {
            // The full ammo count is read and passed here before the next line sets it to zero, so
            // these two lines must stay in this order.
            yrutl_BoardingPlugin.addBoarding(target.getLocation(), target, ship, 50f, weapon.getAmmo(), 10f);
            weapon.setAmmo(0);
            Global.getCombatEngine().addSmokeParticle(ship.getLocation(),
                    ZERO,
                    60f,
                    0.7f,
                    1f,
                    MIRV_SMOKE);
            Global.getSoundPlayer().playSound("reaper_fire", 1f, 1f, ship.getLocation(), ZERO);
        }
    }
}
