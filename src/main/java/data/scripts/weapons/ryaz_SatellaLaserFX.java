/*
 * Adds per-frame visual effects to a beam, gated once by the ryaz_EnableVFX setting. A haze puff
 * appears at the beam's origin on a 0.1 s timer, and while the beam hits a ship's hull there are
 * sparks every 0.05 s and a haze puff at the beam's end. All effects require the beam's end to be
 * on or near the screen, and the two timers keep their state across frames.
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

public class ryaz_SatellaLaserFX implements BeamEffectPlugin {

    private static final Map<Integer,Color> PARTICLE_COLOR = new HashMap<>();
    static {
        PARTICLE_COLOR.put(0, new Color(200, 200, 100, 255));
        PARTICLE_COLOR.put(1, new Color(255, 255, 255, 255));
        PARTICLE_COLOR.put(2, new Color(255, 50, 130, 255));
    }
    private static final Map<Integer,Color> HIT_COLOR = new HashMap<>();
    static {
        HIT_COLOR.put(0, new Color(200, 200, 0, 255));
        HIT_COLOR.put(1, new Color(255, 200, 0, 255));
        HIT_COLOR.put(2, new Color(0, 180, 255, 255));   
        HIT_COLOR.put(3, new Color(255, 0, 0, 255));
    }
    private IntervalUtil hazeInterval = new IntervalUtil(0.1F, 0.1F);
    private IntervalUtil particleInterval = new IntervalUtil(0.05F, 0.05F);
    private boolean wasZero = true;
    private boolean doOnce = true;
    private boolean hasCheckedSettings = false;
    private boolean showVFX = true;
    private float fxTimeRef = 0;     
    private static int maxParticles = 20;
    private static final Vector2f ZERO = new Vector2f();
    
    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        // The setting is read on the first frame only and cached for the life of this instance.
        if (!hasCheckedSettings) {          
            showVFX = Global.getSettings().getBoolean("ryaz_EnableVFX");
            hasCheckedSettings = true;
        }
        if (!showVFX) return;
        
        final CombatEntityAPI target = beam.getDamageTarget();
        Vector2f origin = beam.getFrom();
        Vector2f dest = beam.getTo();
        float axis = (float) Math.random() * 360;
        float range = (float) Math.random() * 100;
        int explosionColor = MathUtils.getRandomNumberInRange(0, 2);
        int hitColor = MathUtils.getRandomNumberInRange(0, 3);

        boolean hit = target instanceof ShipAPI;
        // Counts as a shield hit when the target has a shield whose arc contains the beam's end
        // point.
        boolean hitShield = hit && target.getShield() != null && target.getShield().isWithinArc(beam.getTo());
        final boolean isVisible = MagicRender.screenCheck(0.1f, dest);

        // Both timers advance before any early return, so they keep counting on frames when the
        // beam misses or hits a shield.
        hazeInterval.advance(amount);
        particleInterval.advance(amount);

        //Haze at the beam origin
        if (hazeInterval.intervalElapsed() && isVisible) {
            // Size is the beam width times 1 to 4, and brightness follows the beam's, so puffs dim
            // as the beam fades; life is 0.3 to 1.3 seconds.
            engine.addHitParticle(origin, ZERO, beam.getWidth() * (1f + 
                    (float) Math.random() * 3f), beam.getBrightness(), 0.3f +
                    (float) Math.random(), PARTICLE_COLOR.get(explosionColor));
        }  
        
        //Only hull hits on a visible ship get further effects
        if (!hit || hitShield) return;    
        if (!isVisible) return;
        
        //Sparks and bigger burst effect on hit
        if (particleInterval.intervalElapsed()) {
            axis = (float) Math.random() * 360;
            range = (float) Math.random() * 100;            
            // A spark starts 0 to 20 units from the beam end and moves outward on the same angle
            // at five times that offset, so sparks spread radially; size 4 to 9, life 1 to 2
            // seconds.
            engine.addHitParticle(MathUtils.getPointOnCircumference(
                    beam.getTo(), range/5f, axis),
                    MathUtils.getPointOnCircumference(ZERO, range, axis),
                    4 + (float) Math.random() * 5f, 1f, 1f + (float)
                    Math.random(), HIT_COLOR.get(hitColor));
        }     
        // intervalElapsed reports this frame's advance, so this puff appears in the same frame and
        // colour as the origin puff.
        if (hazeInterval.intervalElapsed()) {
            engine.addHitParticle(dest, ZERO, beam.getWidth() * (1f + 
                    (float) Math.random() * 3f), beam.getBrightness(), 0.3f +
                    (float) Math.random(), PARTICLE_COLOR.get(explosionColor));
        }        
    }
}
