/*
 * Beam effect for a lance. It deals extra kinetic damage when it strikes a shield, and pushes or
 * pulls on other ship hits. It can also draw particles. The ryaz_EnableVFX setting is read on the
 * first frame, and when it is off only the damage and force code runs. When it is on, a muzzle
 * flash appears every 0.1 seconds. Once the beam reaches full brightness, there is also a sparkle
 * at the impact each frame and a chain of particles that moves from the origin to the end over the
 * weapon's burst duration. Whether a target is pushed or pulled depends on how far the hit point
 * is from the firing ship, compared with FAR_DISTANCE for its hull size.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicLensFlare;
import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_ForceLanceFX implements BeamEffectPlugin {
    /**
     * Keys 0 to 2 match the inclusive random range drawn for explosionColor.
     */
    private static final Map<Integer, Color> PARTICLE_COLOR = new HashMap();
    static {
        PARTICLE_COLOR.put(0, new Color(0,200,100,255));
        PARTICLE_COLOR.put(1, new Color(  0,  0,255,255));
        PARTICLE_COLOR.put(2, new Color(0,180,255,255));
    }
    private static final Map<Integer, Color> HIT_COLOR = new HashMap();
    static {
        HIT_COLOR.put(0, new Color(200,200,0,255));
        HIT_COLOR.put(1, new Color(255,200,0,255));
        HIT_COLOR.put(2, new Color(0,180,255,255));
    }
    /**
     * Distance, by the firing ship's hull size, that separates a push from a pull. Only these four
     * sizes have entries, so a source of any other hull size makes the unboxing of get() throw.
     */
    private static Map<ShipAPI.HullSize, Float> FAR_DISTANCE = new HashMap<ShipAPI.HullSize, Float>();
    static {
        FAR_DISTANCE.put(ShipAPI.HullSize.FRIGATE,300f);
        FAR_DISTANCE.put(ShipAPI.HullSize.DESTROYER,300f);
        FAR_DISTANCE.put(ShipAPI.HullSize.CRUISER,325f);
        FAR_DISTANCE.put(ShipAPI.HullSize.CAPITAL_SHIP,350f);
        }
    private IntervalUtil muzzleInterval = new IntervalUtil(0.1f,0.1f);
    /**
     * Its interval is replaced on the first full-brightness frame by the burst duration divided by
     * maxParticles.
     */
    private IntervalUtil fireInterval = new IntervalUtil(0.2f, 0.3f);
    private boolean wasZero = true, doOnce = true, hasCheckedSettings = false;
    private boolean showVFX = true;
    /**
     * Total time of the particle steps taken so far. It only grows, by one intervalTime each time
     * fireInterval elapses.
     */
    private float fxTimeRef = 0f;
    private static int maxParticles = 20;
    private static final Vector2f ZERO = new Vector2f();

    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        // The setting is read once per plugin instance and then cached.
        if (!hasCheckedSettings) {
            showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
            hasCheckedSettings = true;
        }
        // With VFX off, only the gameplay effects run, with the same frame-scaled force as below.
        if (!showVFX) {
            CombatEntityAPI target = beam.getDamageTarget();
            // Detect whether the beam hit a ship, and whether it hit that ship's shields
            boolean hit = target instanceof ShipAPI;
            // A shield counts as hit when the beam's end point lies within its arc.
            boolean hitShield = (hit && (((ShipAPI) target).getShield() != null) && ((ShipAPI) target).getShield().isWithinArc(beam.getTo()));
            if(doOnce) {
                doOnce = false;
            }
            if (hit) {
                if(hitShield) {
                    // A shield hit deals extra kinetic damage equal to the beam's damage for this
                    // frame's elapsed time.
                    engine.applyDamage(target,
                            beam.getTo(),
                            beam.getDamage().computeDamageDealt(amount),
                            DamageType.KINETIC,
                            0f,
                            false,
                            false,
                            beam.getSource());
                } else {
                    ShipAPI ship = beam.getSource();
                    // Angle from the impact point toward the firing ship, so a force along it
                    // moves the target toward the shooter.
                    float interceptAngle = VectorUtils.getAngle(beam.getTo(), ship.getLocation());
                    float distance = MathUtils.getDistance(ship, beam.getTo());
                    float pushPullVal = 0f;
                    // The force is twice the frame's damage: if the beam deals 5 this frame, the
                    // force is 10.
                    float maxDamage = beam.getDamage().computeDamageDealt(amount) * 2f;
                    // Beyond this distance the target is pulled in, otherwise it is pushed away;
                    // for a cruiser the split is at 325.
                    if(distance > FAR_DISTANCE.get(ship.getHullSize())) {
                        pushPullVal = -1f;
                    } else {
                        pushPullVal = 1f;
                    }
                    if (pushPullVal != 0f) {
                        ShipAPI pullTarget;
                        // A hit on a module moves its parent station instead, so the whole ship
                        // moves.
                        if (((ShipAPI) target).getParentStation() == null) { pullTarget = (ShipAPI) target; }
                        else { pullTarget = ((ShipAPI) target).getParentStation(); }
                        if (pushPullVal == -1f) {
                            CombatUtils.applyForce(pullTarget, interceptAngle, maxDamage);
                        } else {
                            CombatUtils.applyForce(pullTarget, interceptAngle + 180f, maxDamage);
                        }
                    }
                }
            }
            return;
        }
        CombatEntityAPI target = beam.getDamageTarget();
        float axis = (float)Math.random() * 360f;
        float range = (float)Math.random() * 100f;
        int explosionColor = MathUtils.getRandomNumberInRange(0, 2);

        muzzleInterval.advance(amount);    // Should the muzzle flash happen?
        fireInterval.advance(amount);    // Should the particles along the beam happen?

        // The flash spawns at the weapon end, but the on-screen test uses the beam's end point.
        if(muzzleInterval.intervalElapsed() && MagicRender.screenCheck(0.1f, beam.getTo())) {    // Weapon-mounted muzzle flash
            engine.addHitParticle(
                    beam.getFrom(),
                    ZERO,
                    beam.getWidth() * (1f + ((float) Math.random() * 3f)),
                    beam.getBrightness(),
                    0.3f + (float) Math.random(),
                    PARTICLE_COLOR.get(explosionColor)
            );
        }

        Vector2f origin = beam.getFrom();
        Vector2f dest = beam.getTo();
        float dur = beam.getWeapon().getSpec().getBurstDuration();
        // Example: a 2 second burst gives a step of 0.1 seconds between particles.
        float intervalTime = dur / maxParticles;

        // Detect whether the beam hit a ship, and whether it hit that ship's shields
        boolean hit = target instanceof ShipAPI;
        boolean hitShield = (hit && (((ShipAPI) target).getShield() != null) && ((ShipAPI) target).getShield().isWithinArc(beam.getTo()));
        boolean isVisible = MagicRender.screenCheck(0.1f, dest);

        // The flare, the end sparkle and the moving particles appear only at full brightness,
        // while the damage and force below apply on every frame.
        if(beam.getBrightness() >= 1) {
            // Runs only on the first full-brightness frame of this plugin instance, because doOnce
            // is never set back to true.
            if (doOnce) {
                fireInterval.setInterval(intervalTime,intervalTime);    // Set the interval time between particle firings.
                doOnce = false;
                if(hit) {
                    ShipAPI ship = beam.getSource();
                    if(hitShield && isVisible){
                        MagicLensFlare.createSharpFlare(engine, ship, beam.getTo(), beam.getWidth() * 2f, beam.getWidth() * 8f, 0f, new Color(50,200,255), new Color(200,200,255));
                    }
                }
            }
            if(isVisible) {
                axis = (float) Math.random() * 360f;
                range = (float) Math.random() * 100f;
                // Spawns 0 to 20 units from the impact in a random direction and moves outward in
                // that same direction at a speed of 0 to 100.
                engine.addHitParticle(    // Target-mounted end flash
                        MathUtils.getPointOnCircumference(beam.getTo(), range / 5f, axis),
                        MathUtils.getPointOnCircumference(ZERO, range, axis),
                        4f + (float) Math.random() * 5f,
                        1f,
                        1f + (float) Math.random(),
                        HIT_COLOR.get(explosionColor)
                );
            }
            if(fireInterval.intervalElapsed()) {
                fxTimeRef += intervalTime;
                if(isVisible) {
                    // Places the particle fxTimeRef/dur of the way from the origin to the end.
                    // With a 2 second burst, the fifth step gives 0.5/2, a quarter of the way
                    // along.
                    Vector2f targetPoint = getInterpolatedPointFromInterval(origin, dest, fxTimeRef, dur);
                    // Offset by 1.1 beam widths in a random direction, so the particles sit around
                    // the beam instead of on its center line.
                    Vector2f fxPoint = MathUtils.getPointOnCircumference(targetPoint, beam.getWidth() * 1.1f, (float) Math.random() * 360f);
                    explosionColor = MathUtils.getRandomNumberInRange(0, 2);
                    axis = (float) Math.random() * 360f;
                    range = (float) Math.random() * 100f;
                    engine.addHitParticle(
                            fxPoint,
                            ZERO,
                            beam.getWidth() * (1f + ((float) Math.random() * 3f)),
                            1.0f,
                            0.3f + (float) Math.random() * 0.5f,
                            PARTICLE_COLOR.get(explosionColor)
                    );
                }
            }
        }

        if (hit) {
            if(hitShield) {
                engine.applyDamage(target,
                        beam.getTo(),
                        beam.getDamage().computeDamageDealt(amount),
                        DamageType.KINETIC,
                        0f,
                        false,
                        false,
                        beam.getSource());
            } else {
                ShipAPI ship = beam.getSource();
                float interceptAngle = VectorUtils.getAngle(beam.getTo(), ship.getLocation());
                float distance = MathUtils.getDistance(ship, beam.getTo());
                float pushPullVal = 0f;
                float maxDamage = beam.getDamage().computeDamageDealt(amount) * 2f;

                // Same push and pull rule as the VFX-off path above.
                if(distance < FAR_DISTANCE.get(ship.getHullSize())) {
                    pushPullVal = 1f;
                } else {
                    pushPullVal = -1f;
                }
                if(pushPullVal != 0f) {
                    ShipAPI pullTarget;
                    if (((ShipAPI) target).getParentStation()==null){pullTarget = (ShipAPI) target;}
                    else{pullTarget = ((ShipAPI) target).getParentStation();}

                    if(pushPullVal == -1f) {
                        CombatUtils.applyForce(pullTarget,interceptAngle,maxDamage);
                    }else{
                        CombatUtils.applyForce(pullTarget,interceptAngle+180f,maxDamage);
                    }
                }
            }
        }
    }

    private Vector2f getInterpolatedPointFromInterval(Vector2f origin, Vector2f dest, float intervalTime, float dur) {
        // Fraction of the burst that has elapsed. lerp keeps extending the line past the end point
        // if this goes above 1.
        float timeInPercentage = intervalTime / dur;
        return new Vector2f(lerp(origin.x, dest.x, timeInPercentage), lerp(origin.y, dest.y, timeInPercentage));
    }

    float lerp(float v0, float v1, float t) {
      // Linear interpolation: t of 0 gives v0, t of 1 gives v1, and 0.5 gives the midpoint.
      return (1 - t) * v0 + t * v1;
    }
}
