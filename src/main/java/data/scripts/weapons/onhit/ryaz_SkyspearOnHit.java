/*
 * On impact, the missile splits into a single submunition spawned at the missile's own position.
 * The submunition faces from the missile toward the target's centre and keeps the missile's
 * velocity, and a split sound plays at that spot. onHit caches the engine, source ship and base
 * damage in fields, then passes control through doExplosion to mirv. mirv reads the cached engine
 * field, so onHit must run before it.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import java.awt.Color;

import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_SkyspearOnHit implements OnHitEffectPlugin {
	
	public static final Color FLARE_FRINGE = new Color(255, 175, 50);
	public static final Color FLARE_CORE = new Color(255, 200, 200);
	
	private static final Vector2f ZERO = new Vector2f();	
	protected CombatEngineAPI engine;
	private ShipAPI ship;
	private MissileAPI missile;
	private float strength;
	
	
	@Override
	public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
		
		this.engine = engine;
		// The cast assumes every projectile using this effect is a missile; any other projectile
		// type throws ClassCastException here.
		missile = (MissileAPI)projectile;
		ship = missile.getSource();
		strength = missile.getBaseDamageAmount();

		// do explosion
		doExplosion(missile, target, shieldHit);
	}

	private void doExplosion(MissileAPI missile, CombatEntityAPI target, boolean shieldHit) {
		mirv(missile, target);
	}

	// splits the missile into a submunition aimed at the target
	public void mirv(MissileAPI missile, CombatEntityAPI target) {
		// The aim uses the target's centre rather than the impact point, so the submunition heads
		// for the middle of the ship even after an edge hit.
		float correctAngle = VectorUtils.getAngle(missile.getLocation(), target.getLocation());
        Vector2f location = missile.getLocation();
        Global.getSoundPlayer().playSound("sabot_srm_split", 1f, 1f, location, missile.getVelocity());
        // The submunition is created as if fired by the missile's source ship and weapon, so its
        // hits are credited to that ship.
        engine.spawnProjectile(missile.getSource(), missile.getWeapon(), "ryaz_SYSTEM_aam_skyflash_sub", location, correctAngle, missile.getVelocity());
	}
}
