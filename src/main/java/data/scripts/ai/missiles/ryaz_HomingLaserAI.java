/*
 * Guidance for a homing laser projectile. Each frame it detonates the missile if it is fizzling or
 * fading, draws glow particles while the missile is on screen, and either steers toward its target
 * or picks a new random one. Steering waits out a short delay, then recomputes an intercept
 * heading on a timer whose period grows with distance, adds a drift correction, and turns toward
 * that heading with damping. Effect sizes and explosion damage scale with the launching ship's
 * minimum crew, hull size and combat readiness, all fixed in the constructor.
 */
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

import data.scripts.shipsystems.ryaz_Spellcast;
import data.scripts.util.MagicFakeBeam;
import data.scripts.util.MagicLensFlare;
import data.scripts.util.MagicRender;
import data.scripts.util.MagicTargeting;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Implementing GuidedMissileAI exposes the target through getTarget and setTarget, and a target
 * assigned through setTarget is used from the next advance.
 */
public class ryaz_HomingLaserAI implements MissileAIPlugin, GuidedMissileAI {

    /**
     * Three colors are keyed 0 to 2, and both particle draws pick a random key in that inclusive
     * range, so keys must stay contiguous from 0 for get to return a color.
     */
    private static final Map<Integer, Color> PARTICLE_COLOR = new HashMap<>();

    static {
        // Normal laser color
        PARTICLE_COLOR.put(0, new Color(200, 100, 0, 255));
        // simple red
        PARTICLE_COLOR.put(1, new Color(255, 0, 0, 255));
        // Normal explosion color
        PARTICLE_COLOR.put(2, new Color(255, 180, 0, 255));
    }

    public static final Color FLARE_FRINGE = new Color(50, 175, 255);
    public static final Color FLARE_CORE = new Color(200, 200, 255);

    /**
     * This shared zero vector serves as a stationary velocity and as the circle origin in engine
     * calls, so it must not be modified.
     */
    private static final Vector2f ZERO = new Vector2f();
    
    protected final float DAMPING = 0.1f;//damping factor for turning, reduces oscillation around the aim angle
    
    protected final int SEARCH_CONE = 360; // target search cone in degrees
    
    protected final float OVERSHOT_RANGE = 120f;
    
    protected float PRECISION_RANGE = 500f;//distance scale for how often the course is updated, squared in the constructor
    
    /**
     * Captured once from the missile so the intercept math uses its top speed even while it is
     * still accelerating.
     */
    protected final float MAX_SPEED;
    protected float ECCM = 1.5f;

    protected CombatEngineAPI engine;
    protected final MissileAPI missile;
    protected CombatEntityAPI target = null;
    protected Vector2f lead = new Vector2f();
    
    /**
     * Forces a course update on the first guided frame, before timer has reached check.
     */
    protected boolean launch = true;

    
    protected float timer = 0f;//time since the last course update
    protected float check = 0f;//how long before next update
    
    protected float correctAngle;//angle to turn to

    protected float delay = 0.3f;//time flown straight before steering starts
    protected boolean isDelayed = true;
    private IntervalUtil particleInterval = new IntervalUtil(0.03f, 0.03f);
    private final int PARTICLE_COUNT = 30;

    private boolean showVFX = true;
    /**
     * Minimum crew of the launching hull spec; it is the base of every effect size and damage
     * value.
     */
    private float strength;
    /**
     * Runs from -1 at zero CR through 0 at 70% to 1 at full CR, so every (1 + crBonus) factor
     * ranges from 0 to 2.
     */
    private float crBonus = 0;
    /**
     * Key into the spellcast strength multiplier map; the constructor sets it to cautious.
     */
    private String personality;

    public ryaz_HomingLaserAI(MissileAPI missile, ShipAPI launchingShip) {

        // engine starts null, so this always takes the current combat engine.
        if (engine != Global.getCombatEngine()) {
            engine = Global.getCombatEngine();
        }

        this.missile = missile;
        if (missile.getSource().getVariant().getHullMods().contains("eccm")) {
            ECCM = 1f;
        }

        showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");

        // (2 × 500)² = 1,000,000, which lets advance scale a squared distance without taking a
        // square root.
        PRECISION_RANGE = (float) Math.pow(2.0f * PRECISION_RANGE, 2);
        MAX_SPEED = missile.getMaxSpeed();

        strength = launchingShip.getHullSpec().getMinCrew();
        // Example: CR 0.85 gives 0.15 / 0.3 = 0.5, and CR 0.35 gives -(1 - 0.5) = -0.5.
        if (launchingShip.getCurrentCR() > 0.7f) {
            crBonus = (launchingShip.getCurrentCR() - 0.7f) / 0.3f;
        } else {
            crBonus = -(1f - launchingShip.getCurrentCR() / 0.7f);
        }

        personality = "cautious";
    }

    @Override
    public void advance(float amount) {
        if (engine.isPaused()) {
            return;
        }

        // Detonate instead of fizzling out
        if (missile.isFizzling() || missile.isFading()) {
            // Damage of twice the missile's hitpoints, bypassing shields, is applied to the
            // missile itself, and doExplosion then applies the area effect instead of a silent
            // fade.
            engine.applyDamage(missile, missile.getLocation(), missile.getHitpoints() * 2f, DamageType.FRAGMENTATION, 0, true, false, missile.getSource());
            doExplosion(missile);
        }

        boolean isVisible = false;

        // The interval only advances while VFX are enabled and the missile is on screen, so
        // off-screen time does not build up a burst of emissions.
        if (showVFX) {
            isVisible = MagicRender.screenCheck(0.1f, missile.getLocation());
            if (isVisible) {
                particleInterval.advance(amount);
                if (particleInterval.intervalElapsed()) {
                    // Example size: strength 10, size multiplier 2, crBonus 0 gives 10 × 2 × 2 × 1
                    // = 40, plus up to 50 at random.
                    float sizeMult = ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize());
                    engine.addHitParticle(missile.getLocation(), ZERO,
                            strength * sizeMult * sizeMult * (1f + crBonus) + (float) (50f * Math.random()),
                            1f, 1f + (float) Math.random(), PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)));
                }
            }
        }

        // A target stays valid only while it is in play and collides, and, if it is a ship, while
        // it is not a hulk; otherwise the else branch searches again every frame.
        if (target != null && (!(target instanceof ShipAPI) || !((ShipAPI) target).isHulk()) && engine.isEntityInPlay(target) && target.getCollisionClass() != CollisionClass.NONE) {

            // If delay still not reached
            if (isDelayed) {
                // The countdown only runs in frames with a valid target, so time spent searching
                // does not use up the straight-flight delay.
                delay -= amount;

                // If delay now reached
                if (delay <= 0) {
                    isDelayed = false;
                }

                missile.giveCommand(ShipCommand.ACCELERATE);

                return;
            }

            // periodic course update
            timer += amount;
            //if the timer reach missile's check period
            if (launch || timer >= check) {
                launch = false;
                // Subtracting check instead of zeroing keeps the overshoot, so updates stay on
                // schedule despite uneven frame times.
                timer -= check;

                float dist = MathUtils.getDistanceSquared(missile.getLocation(), target.getLocation()) / PRECISION_RANGE;
                //update less often when far from the target
                check = Math.min(0.5f, Math.max(0.1f, dist));
                //lead point in world space
                lead = AIUtils.getBestInterceptPoint(
                        missile.getLocation(),
                        MAX_SPEED,
                        target.getLocation(),
                        target.getVelocity());

                //no intercept solution: aim at the target itself
                if (lead == null) {
                    lead = target.getLocation();
                }
                //intercept angle to reach that lead, in world space
                correctAngle = VectorUtils.getAngle(
                        missile.getLocation(),
                        lead);
                float offCourseAngle = MathUtils.getShortestRotation(VectorUtils.getFacing(missile.getVelocity()), correctAngle);

                // Adds half the rotation from the aim to the reverse of the current velocity,
                // scaled by the sine of twice the off-course angle capped at 45°, so a missile
                // already flying on course gets no correction. Example: velocity facing 0°, aim
                // 30°: sin 60° ≈ 0.87 and the rotation to 180° is 150°, so the correction is ≈ 65°
                // and the new aim ≈ 95°, steering harder to cancel sideways drift.
                float correction = (0.5f) * MathUtils.getShortestRotation(correctAngle, VectorUtils.getFacing(missile.getVelocity()) + 180f) * (float) FastTrig.sin((float) Math.PI / 90f * Math.min(Math.abs(offCourseAngle), 45f));

                correctAngle += correction;
            }//check

            float aimAngle = MathUtils.getShortestRotation(missile.getFacing(), correctAngle);
            // A negative shortest rotation is clockwise, hence TURN_RIGHT; zero falls to TURN_LEFT
            // and is then settled by the damping step.
            if (aimAngle < 0) {
                missile.giveCommand(ShipCommand.TURN_RIGHT);
            } else {
                missile.giveCommand(ShipCommand.TURN_LEFT);
            }

            // Damping to reduce oscilation issues
            if (Math.abs(aimAngle) < Math.abs(missile.getAngularVelocity()) * DAMPING) {
                missile.setAngularVelocity(aimAngle / DAMPING);
            }

            missile.giveCommand(ShipCommand.ACCELERATE);
            
        } else {	// select a new target

            // Picks a random target within 3000 units over the whole SEARCH_CONE. A null result
            // leaves target null, so the search repeats next frame while the missile keeps
            // accelerating.
            setTarget(MagicTargeting.pickTarget(missile,
                    MagicTargeting.targetSeeking.FULL_RANDOM,
                    3000,
                    SEARCH_CONE,
                    0,
                    4,
                    3,
                    2,
                    1,
                    true));
            missile.giveCommand(ShipCommand.ACCELERATE);
        }
    }

    /*
    Detonates the missile, damaging nearby enemy ships and missiles.
    */
    private void doExplosion(MissileAPI missile) {

        // Called from advance when the missile fizzles or fades; all effects are centred on its
        // current location.
        Vector2f loc = missile.getLocation();
        ShipAPI ship = missile.getSource();

        // Flare and particle sizes use strength × personality multiplier × hull size multiplier ×
        // (1 + crBonus), and the damage value multiplies in the hull size multiplier once more.
        float crAdjustedStrength =
                strength *
                        ryaz_Spellcast.STRENGTH_TO_DAMAGE_MULTIPLIER.get(personality) *
                        ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) *
                        (1f + crBonus);

        float crAdjustedDamage =
                strength *
                        ryaz_Spellcast.STRENGTH_TO_DAMAGE_MULTIPLIER.get(personality) *
                        ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) *
                        ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(ship.getHullSize()) *
                        (1f + crBonus);

        // Example radius with both multipliers at 1, strength 10 and crBonus 0: (100 + 20) × 1 =
        // 120 units; at zero CR the radius is 0.
        float crAdjustAoE =
                (100f + strength *
                        ryaz_Spellcast.STRENGTH_TO_DAMAGE_MULTIPLIER.get(personality) *
                        ryaz_Spellcast.SIZE_TO_DAMAGE_DAMPEN_MULTIPLIER.get(missile.getSource().getHullSize()) *
                        2f) *
                        (1f + crBonus);

        MagicLensFlare.createSharpFlare(
                engine,
                ship,
                loc,
                crAdjustedStrength + 30f,
                crAdjustedStrength + 80f,
                0f,
                FLARE_FRINGE,
                FLARE_CORE
        );

        WaveDistortion wave = new WaveDistortion(loc, ZERO);
        // The distortion ring also scales with readiness: 100 units at 70% CR, 200 at full CR.
        wave.setSize(100 * (1f + crBonus));
        wave.setIntensity(10f);
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);

        // Thirty particles, each thrown at 10 to 110 units per second in a random direction from
        // the blast point.
        for (int i = PARTICLE_COUNT; i > 0; i--) {
            engine.addHitParticle(
                    loc,
                    MathUtils.getPointOnCircumference(
                            ZERO,
                            10f + 100f * (float) Math.random(),
                            (float) Math.random() * 360f
                    ),
                    crAdjustedStrength + (float) (50f * Math.random()),
                    1f,
                    1f + (float) Math.random(),
                    PARTICLE_COLOR.get(MathUtils.getRandomNumberInRange(0, 2))
            );
        }

        // Enemy ships, and enemy missiles below, are found relative to the missile, with the same
        // radius.
        List<ShipAPI> enemies = AIUtils.getNearbyEnemies(missile, crAdjustAoE);

        for (ShipAPI enemy : enemies) {
            float angle = VectorUtils.getAngle(loc, enemy.getLocation());
            // Traces from the blast point toward the enemy's centre to find where its bounds are
            // crossed; when there is no crossing, the centre is used instead.
            Vector2f collisionPoint = MagicFakeBeam.getShipCollisionPoint(loc, enemy.getLocation(), enemy, angle);
            if (collisionPoint == null) {
                collisionPoint = enemy.getLocation();
            }

            // Energy damage that does not bypass shields, counted as soft flux and credited to the
            // launching ship.
            engine.applyDamage(
                    enemy,
                    collisionPoint,
                    crAdjustedDamage,
                    DamageType.ENERGY,
                    0,
                    false,
                    true,
                    ship
            );
        }

        // Enemy missiles take the same damage, applied at their own location.
        List<MissileAPI> enemyMissiles = AIUtils.getNearbyEnemyMissiles(missile, crAdjustAoE);
        for (MissileAPI enemy : enemyMissiles) {
            engine.applyDamage(
                    enemy,
                    enemy.getLocation(),
                    crAdjustedDamage,
                    DamageType.ENERGY,
                    0,
                    false,
                    true,
                    ship
            );
        }
    }

    @Override
    public CombatEntityAPI getTarget() {
        return target;
    }

    @Override
    public void setTarget(CombatEntityAPI target) {
        this.target = target;
    }
}
