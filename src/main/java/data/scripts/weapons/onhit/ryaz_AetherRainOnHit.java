/*
 * Draws a CR-scaled explosion at each projectile hit, then may fire EMP arcs from the impact
 * point, credited to the firing ship. One arc goes to a ship's hull, or, on a 10% roll, a
 * shield-piercing arc goes to a shield above half flux. A separate 10% roll adds a stronger arc at
 * a random nearby enemy. onHit stores the engine, source ship, strength and CR bonus in fields
 * that doExplosion reads, so those assignments must stay ahead of that call.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.util.MagicLensFlare;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Every hit makes an explosion. Hull hits also get an EMP arc, and 10% of hits add an arc to a
 * random enemy within 500.
 */
public class ryaz_AetherRainOnHit implements OnHitEffectPlugin {
    /**
     * Keys must stay 0 to 2, the range of the random index drawn for each particle.
     */
    private static final Map<Integer,Color> PARTICLE_COLOR = new HashMap<>();
    static {
        PARTICLE_COLOR.put(0, new Color(0, 200, 200, 255));
        PARTICLE_COLOR.put(1, new Color(0, 255, 0, 255));
        PARTICLE_COLOR.put(2, new Color(0, 255, 255, 255));
    }
    public static final Color FLARE_FRINGE = new Color(255, 175, 50);
    public static final Color FLARE_CORE = new Color(255, 200, 200);   
    public static final Color EMP_FRINGE = new Color(100,100,200,200);
    public static final Color EMP_CORE = new Color(100,100,250,200);
    public static final Color JUMP_FRINGE = new Color(100,200,200,200);
    public static final Color JUMP_CORE = new Color(100,250,100,200);
    /**
     * Rolled only when a ship's shield takes the hit while that ship's flux level is above 0.5.
     */
    private static final float SHIELD_PENETRATE_CHANCE = 0.1f;
    /**
     * Rolled on every hit, apart from the shield and hull arcs, so one hit can produce two arcs.
     */
    private static final float CRITICAL_CHANCE = 0.1f;
    private final static Vector2f ZERO = new Vector2f();
    private final int PARTICLE_COUNT = 10;
    protected CombatEngineAPI engine;
    private ShipAPI ship;
    private boolean showVFX = true;
    private float strength;
    private float crBonus = 0;    
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        this.engine = engine;
        ship = projectile.getSource();     
        showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
        strength = 10f;
        
        // Maps CR onto -1..1 with 0.7 as neutral. Above 0.7, the remaining 0.3 scales to 0..1, so
        // CR 0.85 gives 0.5. At or below 0.7, CR 0..0.7 scales to -1..0, so CR 0.35 gives -0.5 and
        // CR 0 gives -1, which zeroes the explosion strength and wave size.
        if (ship.getCurrentCR() > 0.7f) {
            crBonus = (ship.getCurrentCR() - 0.7f)/0.3f;
        } else {
            crBonus = -(1-ship.getCurrentCR()/0.7f);
        }
        
        // The explosion runs for every target type, shield hit or not, before any arc is
        // considered.
        doExplosion(projectile);   
        
        if (target instanceof ShipAPI) {
            // A shield hit at flux level 0.5 or lower matches neither branch, so it gets no arc.
            if (shieldHit && ((ShipAPI)target).getFluxLevel()>0.5f) {
                    if (Math.random()<SHIELD_PENETRATE_CHANCE) {
                // The sound plays at the firing ship's position and velocity, not at the impact
                // point.
                Global.getSoundPlayer().playSound("tachyon_lance_emp_impact", 1, 1, ship.getLocation(), ship.getVelocity());
                Global.getCombatEngine().spawnEmpArcPierceShields(ship, point, null, target, DamageType.ENERGY, 
                            25, // damage
                            200, // emp 
                            100000, // max range 
                            "tachyon_lance_emp_impact", // impact sound
                            30f, // thickness of the lightning bolt
                            EMP_FRINGE, // fringe color
                            EMP_CORE // core color
                            );
                    }
            } else if (!shieldHit) {
                Global.getSoundPlayer().playSound("tachyon_lance_emp_impact", 1, 1, ship.getLocation(), ship.getVelocity());
                Global.getCombatEngine().spawnEmpArc(ship, point, null, target, DamageType.ENERGY, 
                            25, // damage
                            200, // emp 
                            100000, // max range 
                            "tachyon_lance_emp_impact", // impact sound
                            30f, // thickness of the lightning bolt
                            EMP_FRINGE, // fringe color
                            EMP_CORE // core color
                            );
            }
        }     
        
       if (Math.random()<CRITICAL_CHANCE) {
        // Enemies are found around the projectile, not the target, and this roll also happens when
        // a missile or other non-ship is hit.
        List<ShipAPI> jumpTargets = AIUtils.getNearbyEnemies(projectile, 500f);
            if (jumpTargets!=null && jumpTargets.size()>0) {
                // getRandomNumberInRange is inclusive at both ends, hence size-1; with three
                // enemies the index is 0, 1 or 2.
                ShipAPI jumpTarget = jumpTargets.get(MathUtils.getRandomNumberInRange(0, jumpTargets.size()-1));
                Global.getSoundPlayer().playSound("tachyon_lance_emp_impact", 1, 1, ship.getLocation(), ship.getVelocity());
                // Twice the damage and EMP of the hull arc, with its own colours, and not
                // shield-piercing.
                Global.getCombatEngine().spawnEmpArc(ship, point, null, jumpTarget, DamageType.ENERGY, 
                            50, // damage
                            400, // emp 
                            100000, // max range 
                            "tachyon_lance_emp_impact", // impact sound
                            30f, // thickness of the lightning bolt
                            JUMP_FRINGE, // fringe color
                            JUMP_CORE // core color
                            );    
                       }       
                   } 
    }
    
    private void doExplosion(DamagingProjectileAPI projectile) {
        Vector2f loc = projectile.getLocation();
        // With strength 10 this runs from 0 at CR 0 to 20 at full CR; CR 0.85 gives 15.
        float crAdjustedStrength = strength * (1f+crBonus);          
        
        // Explosion flare
        MagicLensFlare.createSharpFlare(
                    engine,
                    ship,
                    loc,
                    crAdjustedStrength + 30f,
                    crAdjustedStrength + 80f,
                    0,
                    FLARE_FRINGE,
                    FLARE_CORE
            );   
        
        // Distortion wave
        WaveDistortion wave = new WaveDistortion(loc, ZERO);
        // Wave size follows crBonus alone: 100 at CR 0.7, 200 at full CR, 0 at CR 0.
        wave.setSize(100*(1+crBonus));
        wave.setIntensity(10f);
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);  
        
        //Particle burst
        for (int i = PARTICLE_COUNT; i>0; i--) {
            // Each particle flies off in a random direction at speed 10 to 110, sized
            // crAdjustedStrength plus up to 20, lasting 1 to 2 seconds.
            engine.addHitParticle(loc,
                    MathUtils.getPointOnCircumference(ZERO, 10f+100f * (float) Math.random(), 
                            (float) Math.random()*360),
                    crAdjustedStrength + (float) (20f * Math.random()), 1f, 1f + (float) Math.random(),
                    PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
        }         
    }
}
