/*
 * On hitting a ship, draws a damageless lightning arc from the firing weapon to the projectile's
 * position. A shield hit stops there. A hit on a living ship also sends a second arc into the
 * target carrying EMP, pushes flux onto the target and vents flux from the firing ship. Non-ship
 * targets get no effect at all. The amount is three times the weapon's listed damage, and the
 * firer's relief is capped at the flux headroom the target had before the push.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_SparkrailOnHit implements OnHitEffectPlugin {
	private static final Map <Integer,Color> PARTICLE_COLOR = new HashMap<> ();
    static {
        PARTICLE_COLOR.put(0, new Color(0, 200, 100, 255));
        PARTICLE_COLOR.put(1, new Color(0, 0, 255, 255));
        PARTICLE_COLOR.put(2, new Color(0, 180, 255, 255));
    }
	//muzzle flash colors
	public static final Color FLARE_FRINGE = new Color(50,175,255);
	public static final Color FLARE_CORE = new Color(200,200,255);
	//tachlance colors
	public static final Color EMP_FRINGE = new Color(200,200,100,200);
	public static final Color EMP_CORE = new Color(250,100,100,200);
	private static final Vector2f ZERO = new Vector2f();	
	protected CombatEngineAPI engine;
	private ShipAPI ship;
	
	@Override
	public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
		this.engine = engine;
		// The firing ship is the source of both arcs, the place where the sound plays and the ship
		// whose flux is reduced.
		ship = projectile.getSource();
		
		////HITSHIP TACHYON OVERLOAD////
		if(target instanceof ShipAPI ){
			WeaponAPI weapon = projectile.getWeapon();
			// Arcs start at the weapon mount's current location, not where the shot left it.
			Vector2f startLoc = weapon.getLocation();
			
			//shield hit: only a harmless arc from muzzle to projectile
			if(shieldHit){
				Global.getSoundPlayer().playSound("tachyon_lance_emp_impact", 1f, 1f, ship.getLocation(), ship.getVelocity());
				// Wrapping the impact point in a SimpleEntity makes the arc end at a fixed spot
				// instead of on an entity, and zero damage and EMP keep it purely visual.
				Global.getCombatEngine().spawnEmpArc(
					ship, 
					startLoc,
					null,
					new SimpleEntity(projectile.getLocation()),
					DamageType.ENERGY, 
					0, //damage
					0, //emp 
					100000f, // max range 
					"tachyon_lance_emp_impact",
					30f, // thickness
					EMP_FRINGE, 
					EMP_CORE
					);
				
			}
			else{
				////////HITSHIP////////
				ShipAPI enemy= (ShipAPI) target;
				
				// Wrecks get no arcs, flux or refund.
				if (!enemy.isAlive())
					return;
				
				// Example: a listed damage of 200 gives a strength of 600, used both as the arc's
				// EMP and as the flux moved.
				float strength = weapon.getDamage().getDamage() * 3f;
				// Headroom is taken before increaseFlux below, so it reflects the target's state
				// before this hit; for example, max 5000 with 4700 current gives 300.
				float maxRecover = enemy.getFluxTracker().getMaxFlux() - enemy.getFluxTracker().getCurrFlux();

				//play sound and create lighning arc from muzzle to projectile
				Global.getSoundPlayer().playSound("tachyon_lance_emp_impact", 1f, 1f, ship.getLocation(), ship.getVelocity());
				// This first arc matches the shield-hit arc; the EMP-carrying arc into the enemy
				// follows it.
				Global.getCombatEngine().spawnEmpArc(
					ship, 
					startLoc,
					null,
					new SimpleEntity(projectile.getLocation()),
					DamageType.ENERGY, 
					0, //damage
					0, //emp 
					100000f, // max range 
					"tachyon_lance_emp_impact",
					30f, // thickness
					EMP_FRINGE, 
					EMP_CORE
					);
				//lightning arc from projectile to hit ship
				Global.getCombatEngine().spawnEmpArc(
					ship, 
					projectile.getLocation(),
					null,
					enemy, 
					DamageType.ENERGY, 
					0, //damage
					strength, //emp 
					100000f, // max range 
					null,
					30f, // thickness
					EMP_FRINGE, 
					EMP_CORE
					);
					
				// The true argument adds the flux as hard flux.
				enemy.getFluxTracker().increaseFlux(strength, true);
				
				// Example: with strength 600 and headroom 300 the firer sheds 300; with headroom
				// 1000 it sheds the full 600.
				if (maxRecover < strength)
					ship.getFluxTracker().decreaseFlux(maxRecover);
				else
					ship.getFluxTracker().decreaseFlux(strength);
			}
		
		}
				
	}	
}
