/*
 * Only draws visual effects for a heat beam and never changes damage. It reads the ryaz_EnableVFX
 * setting once and does nothing when it is off. Otherwise, while the beam's end point is on
 * screen, it puts a haze puff at the beam origin every 0.1 seconds. When the beam hits a ship
 * outside its shield arc, it also adds sparks at the impact every 0.05 seconds and a matching haze
 * puff there.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_HeatLanceFX implements BeamEffectPlugin {
    private static final Map<Integer, Color> PARTICLE_COLOR = new HashMap();
    static {
        PARTICLE_COLOR.put(0, new Color(100,100,200,255));
        PARTICLE_COLOR.put(1, new Color(255,  0,  0,255));
        PARTICLE_COLOR.put(2, new Color(255, 50,130,255));
    }
    private static final Map<Integer, Color> HIT_COLOR = new HashMap();
    static {
        HIT_COLOR.put(0, new Color(200,200,  0,255));
        HIT_COLOR.put(1, new Color(255,200,  0,255));
        HIT_COLOR.put(2, new Color(  0,180,255,255));
        // Four hit colours, picked by hitColor drawn from 0 to 3 inclusive; PARTICLE_COLOR uses
        // only 0 to 2.
        HIT_COLOR.put(3, new Color(255,  0,  0,255));
    }

    private IntervalUtil hazeInterval = new IntervalUtil(0.1f,0.1f);
    /**
     * Sparks use half the haze period, so an impact gets about two sparks per haze puff.
     */
    private IntervalUtil particleInterval = new IntervalUtil(0.05f,0.05f);
    private boolean wasZero = true, doOnce = true, hasCheckedSettings = false;
    private boolean showVFX = true;
    private float fxTimeRef = 0f;
    private static int maxParticles = 20;
    private static final Vector2f ZERO = new Vector2f();

    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        if (!hasCheckedSettings) {
            showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
            hasCheckedSettings = true;
        }
        if (!showVFX) { return; }
        CombatEntityAPI target = beam.getDamageTarget();
        Vector2f origin = beam.getFrom();
        Vector2f dest = beam.getTo();
        float axis = (float)Math.random() * 360f;
        float range = (float)Math.random() * 100f;
        int explosionColor = MathUtils.getRandomNumberInRange(0, 2);
        int hitColor = MathUtils.getRandomNumberInRange(0, 3);

        boolean hit = target instanceof ShipAPI;
        // A shield counts as hit when the beam's end point lies within its arc; only hits on a
        // ship outside the arc get sparks.
        boolean hitShield = (hit && (((ShipAPI) target).getShield() != null) && ((ShipAPI) target).getShield().isWithinArc(beam.getTo()));
        // Both effects are skipped when the beam's end point is off screen, including the haze at
        // the origin.
        boolean isVisible = MagicRender.screenCheck(0.1f, dest);

        hazeInterval.advance(amount);    // Should the haze happen?
        particleInterval.advance(amount);    // Should the impact sparks happen?

        if(hazeInterval.intervalElapsed() && isVisible) {    // Sideways haze
            // Haze size runs from one to four beam widths, and its brightness follows the beam's.
            engine.addHitParticle(
                    origin,
                    ZERO,
                    beam.getWidth() * (1f + ((float) Math.random() * 3f)),
                    beam.getBrightness(),
                    0.3f + (float) Math.random(),
                    PARTICLE_COLOR.get(explosionColor)
            );
        }
        if (hit && !hitShield && isVisible) {
            if(particleInterval.intervalElapsed()) {
                axis = (float) Math.random() * 360f;
                range = (float) Math.random() * 100f;
                // Each spark starts 0 to 20 units from the impact and moves outward in the same
                // random direction at a speed of 0 to 100. Example: a range of 50 starts it 10
                // units out at speed 50.
                engine.addHitParticle(
                        MathUtils.getPointOnCircumference(beam.getTo(), range / 5f, axis),
                        MathUtils.getPointOnCircumference(ZERO, range, axis),
                        4f + (float) Math.random() * 5f,
                        1f,
                        1f + (float) Math.random(),
                        HIT_COLOR.get(hitColor)
                );
            }
            // On frames where the haze interval has elapsed, a second puff goes at the impact
            // point.
            if(hazeInterval.intervalElapsed()) {    // Sideways haze
                engine.addHitParticle(
                        dest,
                        ZERO,
                        beam.getWidth() * (1f + ((float) Math.random() * 3f)),
                        beam.getBrightness(),
                        0.3f + (float) Math.random(),
                        PARTICLE_COLOR.get(explosionColor)
                );
            }
        }
    }
}
