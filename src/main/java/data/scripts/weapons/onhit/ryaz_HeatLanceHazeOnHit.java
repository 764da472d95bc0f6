/*
 * On every hit, shield or hull and any target type, it plays a sound at the projectile and
 * registers a haze at the hit point with ryaz_HeatLanceHazePlugin, passing the projectile's weapon
 * and source ship.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;

import data.scripts.everyframe.ryaz_HeatLanceHazePlugin;

import org.lwjgl.util.vector.Vector2f;

public class ryaz_HeatLanceHazeOnHit implements OnHitEffectPlugin{
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        Global.getSoundPlayer().playSound("heat_lance_onhit", 1f, 1f, projectile.getLocation(), projectile.getVelocity());        
        ryaz_HeatLanceHazePlugin.addHaze(point, projectile, projectile.getWeapon(), projectile.getSource(), 50f, 1f);
    }    
}
