package data.scripts.ai.missiles;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicLensFlare;
import data.scripts.util.MagicRender;
import data.scripts.util.MagicTargeting;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Missile AI that picks a random target, thrusts straight for a short delay, then steers toward an
 * intercept point. If it fizzles or fades, it destroys itself with a flare, a distortion wave and
 * a particle burst. Effect sizes scale with the launching ship's combat readiness.
 */
public class ryaz_HomingLaserMarineAI implements MissileAIPlugin, GuidedMissileAI{

    private static final Map<Integer, Color> PARTICLE_COLOR = new HashMap<>();
    static
    {
        PARTICLE_COLOR.put(0, new Color(200, 100, 0, 255));
        PARTICLE_COLOR.put(1, new Color(255, 0, 0, 255));
        PARTICLE_COLOR.put(2, new Color(255, 180, 0, 255));
    }
    public static final Color FLARE_FRINGE = new Color(50, 175, 255);
    public static final Color FLARE_CORE = new Color(200, 200, 255);
    private static final Vector2f ZERO = new Vector2f();
    
    //behavior tuning
    protected final float DAMPING = 0.1f;
    protected final int SEARCH_CONE = 360; // angles around the missile to check for targets by default
    protected final float OVERSHOT_RANGE = 120f;
    protected float PRECISION_RANGE = 500f; // distance scale for how often the course is recomputed
    protected final float MAX_SPEED; //our cached max speed.
    protected float ECCM = 1.5f;
    protected CombatEngineAPI engine;
    protected final MissileAPI missile; //our missile.
    protected CombatEntityAPI target = null; //target
    protected Vector2f lead = new Vector2f(); //our lead vector
    protected boolean launch = true; //whether we just launched or not
    protected boolean isDelayed = true; //whether we are trying to make the missile seem to come out of a launcher or not
    protected float timer = 0f; // last time we updated target
    protected float check = 0f; // delay between updating targets
    protected float correctAngle; // what angle we want to achieve to be on target
    protected float delay = 0.3f; // time spent only thrusting before steering
    private IntervalUtil particleInterval = new IntervalUtil(0.03f, 0.03f);
    private final int PARTICLE_COUNT = 30;
    private boolean showVFX = true;
    private float strength, crBonus;

    
    public ryaz_HomingLaserMarineAI(MissileAPI missile, ShipAPI launchingShip) {
        crBonus = 0f;
        if(engine != Global.getCombatEngine()){
            engine = Global.getCombatEngine();
        }
        
        this.missile = missile;
        if(missile.getSource().getVariant().getHullMods().contains("eccm")){ECCM = 1f;}
        
        showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
        // Stored squared so it can divide a squared distance: (2*500)^2 = 1,000,000. At 500 units
        // the recheck time is 250000/1000000 = 0.25 s.
        PRECISION_RANGE = (float)Math.pow(2*PRECISION_RANGE,2);
        MAX_SPEED = missile.getMaxSpeed();
        strength = 10f;
        
        // crBonus runs from -1 to 1 and is 0 at 0.7 CR. CR 1.0 gives 1, CR 0.35 gives -0.5 and CR
        // 0 gives -1, which shrinks the effects to their random part only.
        if(launchingShip.getCurrentCR() > 0.7f){
            crBonus = (launchingShip.getCurrentCR()-0.7f)/0.3f;
        } else {
            crBonus = -(1f-launchingShip.getCurrentCR()/0.7f);
        }
    } 
    
    @Override
    public void advance(float amount) {
        
        if (engine.isPaused()) return; // bail if paused
        if(missile.isFizzling() || missile.isFading()){
            // Twice the hitpoints of fragmentation damage ensures the missile is destroyed before
            // the explosion effects are drawn.
            engine.applyDamage(missile, missile.getLocation(), missile.getHitpoints()*2, DamageType.FRAGMENTATION, 0f, true, false, missile.getSource());
            doExplosion(missile);
        }// dead missile
        
        boolean isVisible = false;
        if(showVFX){
            // Trail particles are only spawned when the missile is on screen, at about one every
            // 0.03 s.
            isVisible = MagicRender.screenCheck(0.1f, missile.getLocation());
            if(isVisible){
                particleInterval.advance(amount);
                if(particleInterval.intervalElapsed()){
                    // The random index is 0 to 2 inclusive and must stay within the keys of
                    // PARTICLE_COLOR, or the colour lookup gets null.
                    engine.addHitParticle(missile.getLocation(), ZERO, strength * (1+crBonus) + (float)(50.0 * Math.random()), 1f, 1f+(float)Math.random(), PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
                }
            }
        }
                
        float distSquare;
        // Until a valid target exists the missile only thrusts. The launch delay does not count
        // down during this time.
        if (target == null || (target instanceof ShipAPI && ((ShipAPI) target).isHulk()) || !engine.isEntityInPlay(target) || target.getCollisionClass() == CollisionClass.NONE) {
            //find a new target
            setTarget(MagicTargeting.pickTarget(missile, MagicTargeting.targetSeeking.FULL_RANDOM, 3000, SEARCH_CONE, 5, 4, 3, 2, 1, true));
            missile.giveCommand(ShipCommand.ACCELERATE); //keep thrusting while searching
            return;
        }
                
        if (isDelayed) { // apply thrust only for now
            delay -= amount;
            if(delay<= 0f){isDelayed = false;}
            missile.giveCommand(ShipCommand.ACCELERATE);
            return;
        } 

        timer += amount;
        // launch forces the first course calculation right after the delay. Subtracting check
        // keeps any overtime for the next interval.
        if (launch || timer >= check) { //check velocity angle

            launch = false;
            timer -= check; //no +=0 to make up for the overtime

            //set check to a lower value the shorter the range is from target
            distSquare = MathUtils.getDistanceSquared(missile.getLocation(), target.getLocation()) / PRECISION_RANGE;
            //0.1 is the lowest check time, 0.5 highest
            check = Math.min(0.5f, Math.max(0.1f, distSquare));

            //calculate the good angle to intercept target
            lead = AIUtils.getBestInterceptPoint(missile.getLocation(), MAX_SPEED, target.getLocation(), target.getVelocity());
            // getBestInterceptPoint returns null when the target cannot be caught at MAX_SPEED.
            if (lead == null) { //no solution? go for the direct approach!
                lead = target.getLocation();
            }

            //super naive targetting.
            correctAngle = VectorUtils.getAngle(missile.getLocation(), lead);
            // then try to be smart about not over shooting  
            float offCourseAngle = MathUtils.getShortestRotation(VectorUtils.getFacing(missile.getVelocity()), correctAngle);
            // 0.034906585 = 2 * degrees-to-radians
            float correction = MathUtils.getShortestRotation(correctAngle, VectorUtils.getFacing(missile.getVelocity()) + 180) * 0.5f 
                * (float) FastTrig.sin(0.034906585f * Math.min(Math.abs(offCourseAngle), 45f));
            // The correction aims off to the side of the lead to cancel sideways drift. Its size
            // scales with sin(2 * offCourse), capped at 45 degrees: a 15 degree error gives sin 30
            // = 0.5, which applies a quarter of the rotation.
            correctAngle += correction;

        }
        //end periodic stuff

        //turn the nose toward correct angle
        float aimAngle = MathUtils.getShortestRotation(missile.getFacing(), correctAngle);
        // A negative shortest rotation is clockwise, which is a right turn.
        if (aimAngle < 0) {
            missile.giveCommand(ShipCommand.TURN_RIGHT);
        } else {
            missile.giveCommand(ShipCommand.TURN_LEFT);
        }
        //dampen angular velocity if we're lined up, to avoid over-rotation
        if (Math.abs(aimAngle) < Math.abs(missile.getAngularVelocity()) * DAMPING) {
            // When the remaining angle is smaller than 0.1 s of the current spin, the spin is set
            // to cover it in exactly 0.1 s. For example, 2 degrees left at 40 deg/s becomes 20
            // deg/s.
            missile.setAngularVelocity(aimAngle / DAMPING);
        }
        missile.giveCommand(ShipCommand.ACCELERATE);
    }

    private void doExplosion(MissileAPI missile){
        Vector2f loc = missile.getLocation();
        ShipAPI ship = missile.getSource();
        float crAdjustedStrength = strength * (1f + crBonus);
        // At 0.7 CR the flare sizes are 40 and 90.
        MagicLensFlare.createSharpFlare(engine, ship, loc, crAdjustedStrength + 30f, crAdjustedStrength + 80, 0f, FLARE_FRINGE, FLARE_CORE);
        WaveDistortion wave = new WaveDistortion(loc, ZERO);
        // The wave size ranges from 0 at 0 CR to 200 at full CR.
        wave.setSize(100f*(1f+crBonus));
        wave.setIntensity(10f);
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);
        for (int i = PARTICLE_COUNT; i > 0; i--) {
            // Particles fly outward at 10 to 110 units/s in random directions.
            engine.addHitParticle(loc, MathUtils.getPointOnCircumference(ZERO, 10f + 100 * (float) Math.random(), (float) Math.random() * 360f), crAdjustedStrength + (float) (50 * Math.random()), 1f, 1f + (float) Math.random(), PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
        }
    }
    
    public CombatEntityAPI getTarget() {
        return target;
    }

    public void setTarget(CombatEntityAPI target) {
        this.target = target;
    }
    

}
