/*
 * Turns a projectile's hull hit on a ship into boarding. Fighters are hit with 1000 high-explosive
 * damage that ignores shields, and larger hulls are handed to yrutl_BoardingPlugin.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.everyframe.yrutl_BoardingPlugin;

import org.lwjgl.util.vector.Vector2f;

public class ryaz_BoardingOnHit implements OnHitEffectPlugin{    
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        // Shield hits and non-ship targets produce nothing at all.
        if (shieldHit) return;
        if (!(target instanceof ShipAPI)) return;
        ShipAPI ship = (ShipAPI) target ;
        if (ship.getHullSize().equals(ShipAPI.HullSize.FIGHTER)) {
            // Damage lands at the fighter's centre with no EMP, credited to the projectile's
            // source.
            engine.applyDamage(ship, ship.getLocation(), 1000f, DamageType.HIGH_EXPLOSIVE, 0, true, false, projectile.getSource());
            return;
        }        
        yrutl_BoardingPlugin.addBoarding(point, ship, projectile.getSource(),50f, 1, 7f);
    }    
}
