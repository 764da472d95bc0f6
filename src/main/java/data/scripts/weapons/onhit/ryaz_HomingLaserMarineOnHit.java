/*
 * Draws a CR-scaled explosion flare, distortion wave and 30-particle burst where a missile hits,
 * and nothing else: it deals no damage and ignores the target and shield flag. onHit stores the
 * engine, source ship, strength and CR bonus in fields that doExplosion then reads, so they must
 * be set first.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.util.MagicLensFlare;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_HomingLaserMarineOnHit implements OnHitEffectPlugin {
    private static final Map<Integer,Color> PARTICLE_COLOR = new HashMap<>();
    static {
        PARTICLE_COLOR.put(0, new Color(200, 100, 0, 255));
        PARTICLE_COLOR.put(1, new Color(255, 0, 0, 255));
        PARTICLE_COLOR.put(2, new Color(255, 180, 0, 255));
    }
    public static final Color FLARE_FRINGE = new Color(255, 175, 50);
    public static final Color FLARE_CORE = new Color(255, 200, 200);   
    private final static Vector2f ZERO = new Vector2f();
    private final int PARTICLE_COUNT = 30;
    protected CombatEngineAPI engine;
    private ShipAPI ship;
    private MissileAPI missile;
    private boolean showVFX = true;
    private float strength;
    private float crBonus = 0;     
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        this.engine = engine;
        // The cast means only missiles can use this plugin; any other projectile type throws a
        // ClassCastException here.
        missile = (MissileAPI)projectile;
        ship = missile.getSource();    
        showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
        strength = 10f;
        
        // CR 0.7 gives 0, full CR gives 1 and CR 0 gives -1. With strength 10, full CR makes
        // crAdjustedStrength 20 and CR 0 makes it 0.
        if (ship.getCurrentCR() > 0.7f) {
            crBonus = (ship.getCurrentCR() - 0.7f)/0.3f;
        } else {
            crBonus = -(1-ship.getCurrentCR()/0.7f);
        }
        
        doExplosion(missile);      
    }    
    
    private void doExplosion(MissileAPI missile) {
        // Effects are placed at the missile's own position, not the reported hit point.
        Vector2f loc = missile.getLocation();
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
        // 100 at CR 0.7, scaling to 200 at full CR and 0 at CR 0.
        wave.setSize(100*(1+crBonus));
        wave.setIntensity(10f);
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);  
        
        //Particle burst
        for (int i = PARTICLE_COUNT; i>0; i--) {
            // Each of the thirty particles gets a random direction, speed 10 to 110, size
            // crAdjustedStrength plus up to 50, and a life of 1 to 2 seconds.
            engine.addHitParticle(loc,
                    MathUtils.getPointOnCircumference(ZERO, 10f+100f * (float) Math.random(), 
                            (float) Math.random()*360),
                    crAdjustedStrength + (float) (50f * Math.random()), 1f, 1f + (float) Math.random(),
                    PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
        }         
    }    
}
