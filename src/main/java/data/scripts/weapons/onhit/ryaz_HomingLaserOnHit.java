/*
 * Turns a missile hit into a CR-scaled explosion that also deals energy damage to every enemy ship
 * and enemy missile within a computed radius. onHit fills the source ship, strength from the hull
 * spec's minimum crew, crBonus and a personality id into fields. doExplosion then reads them to
 * size the visuals and damage, so that order must hold. Damage scales with hull size and
 * personality through maps in ryaz_Spellcast, while the radius uses hull size and CR only.
 */
package data.scripts.weapons.onhit;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.shipsystems.ryaz_Spellcast;
import data.scripts.shipsystems.ryaz_SpellcastUtils;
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

public class ryaz_HomingLaserOnHit implements OnHitEffectPlugin {
    private static final Map<Integer,Color> PARTICLE_COLOR = new HashMap<>();
    static {
        PARTICLE_COLOR.put(0, new Color(0, 200, 100, 255));
        PARTICLE_COLOR.put(1, new Color(0, 0, 255, 255));
        PARTICLE_COLOR.put(2, new Color(0, 180, 255, 255));
    }
    public static final Color FLARE_FRINGE = new Color(50, 175, 255);
    public static final Color FLARE_CORE = new Color(200, 200, 255);   
    private final static Vector2f ZERO = new Vector2f();
    private IntervalUtil particleInterval = new IntervalUtil(0.03f, 0.03f);
    private final int PARTICLE_COUNT = 30;
    protected CombatEngineAPI engine;
    private ShipAPI ship;
    private MissileAPI missile;
    private boolean showVFX = true;
    private float strength;
    private float crBonus = 0;   
    private String personality;    
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        this.engine = engine;
        // Only missiles can use this plugin; another projectile type would fail this cast.
        missile = (MissileAPI)projectile;
        ship = missile.getSource();    
        showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
        // Strength is the source hull's minimum crew, so larger crews give bigger flares, damage
        // and radius.
        strength = ship.getHullSpec().getMinCrew();
        
        // CR 0.7 is neutral; crBonus runs from -1 at CR 0 to 1 at full CR, and at CR 0 every
        // damage and radius below becomes 0.
        if (ship.getCurrentCR() > 0.7f) {
            crBonus = (ship.getCurrentCR() - 0.7f)/0.3f;
        } else {
            crBonus = -(1-ship.getCurrentCR()/0.7f);
        }
        
        //The player's ship takes its personality from the player's skills
        personality = ship.getCaptain().getPersonalityAPI().getId();
        // Compared against the engine's player ship, so this override applies only while the
        // player flies the source ship.
        if (ship == Global.getCombatEngine().getPlayerShip()) {
            personality = ryaz_SpellcastUtils.getPlayerPersonalityFromSkills(Global.getCombatEngine(), ship);
        }          
        
        doExplosion(missile);        
    }
    
    private void doExplosion(MissileAPI missile) {
        Vector2f loc = missile.getLocation();
        float crAdjustedStrength = strength 
                * ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) 
                * (1f + crBonus);     
        
        // The source's hull size and the personality id each need an entry in these maps, since
        // unboxing a missing value throws. Only this damage value depends on personality.
        float crAdjustedDamage = strength 
                * ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) 
                * ryaz_Spellcast.STRENGTH_TO_DAMAGE_MULTIPLIER.get(personality) 
                * (1f + crBonus);    
        
        // Example: 10 minimum crew, a size multiplier of 0.5 and CR 0.85 (crBonus 0.5) give a
        // radius of (100 + 10 × 0.5 × 2) × 1.5 = 165.
        float crAdjustAoE = (100f + strength 
                * ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) 
                * 2f) * (1f + crBonus);   
        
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
        // Wave size depends on crBonus only, not on strength or hull size.
        wave.setSize(100*(1+crBonus));
        wave.setIntensity(10f);
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);  
        
        //Particle burst
        for (int i = PARTICLE_COUNT; i>0; i--) {
            engine.addHitParticle(loc,
                    MathUtils.getPointOnCircumference(ZERO, 10f+100f * (float) Math.random(), 
                            (float) Math.random()*360),
                    crAdjustedStrength + (float) (50f * Math.random()), 1f, 1f + (float) Math.random(),
                    PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
        }      
        
        // AoE
        List<ShipAPI> enemies = AIUtils.getNearbyEnemies(missile, crAdjustAoE);
        // Every ship found takes the full damage with no distance falloff, applied at the
        // missile's position as soft flux, with shields not bypassed.
        for (ShipAPI enemy : enemies) {
            engine.applyDamage(enemy, missile.getLocation(), crAdjustedDamage, DamageType.ENERGY, 0, false, true, ship);
        }
        
        // Missiles are gathered around the impact point, using the same radius. Each one takes
        // damage at its own location.
        List<MissileAPI> enemyMissiles = AIUtils.getNearbyEnemyMissiles(missile, crAdjustAoE);
        for (MissileAPI enemy : enemyMissiles) {
            engine.applyDamage(enemy, enemy.getLocation(), crAdjustedDamage, DamageType.ENERGY, 0, false, true, ship);
        }        
    }    
}
