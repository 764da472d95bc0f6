/*
 * Runs timed damage zones, called hazes, for one combat. A haze enters through the static addHaze
 * with an origin, a projectile, the weapon, the firing ship, a radius and a lifetime, and it sits
 * in a list shared by all instances. Each frame, advance counts every haze's lifetime down and
 * removes the haze once its lifetime drops below zero. On each 0.1 second tick it also picks a
 * random point inside the haze, damages the projectile's nearby enemies from that point and, when
 * effects are on, flashes a particle there. init clears old hazes at the start of a new combat.
 */
package data.scripts.everyframe;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.shipsystems.ryaz_SpellcastUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_HeatLanceHazePlugin extends BaseEveryFrameCombatPlugin {

    /**
     * Keyed 0 to 2, so the inclusive random pick in advance always finds a color.
     */
    private static final Map<Integer, Color> PARTICLE_COLOR = new HashMap<>();

    static {
        PARTICLE_COLOR.put(0, new Color(100, 100, 200, 255));
        PARTICLE_COLOR.put(1, new Color(255, 0, 0, 255));
        PARTICLE_COLOR.put(2, new Color(255, 50, 130, 255));
    }
    /**
     * Shared zero velocity, so haze particles stay where they spawn.
     */
    private static final Vector2f ZERO = new Vector2f();
    private CombatEngineAPI engine;
    /**
     * A fixed 0.1 second tick, one timer for all hazes rather than one per haze.
     */
    private final IntervalUtil fxInterval = new IntervalUtil(0.1f, 0.1f);

    /**
     * One live haze. duration is counted down in place each frame, origin fixes where damage and
     * particles land, and projectile decides whose enemies are in range.
     */
    public static class HazePointData {

        private Vector2f origin;
        public float duration;
        public float size;
        public CombatEntityAPI projectile;
        public ShipAPI ship;
        public WeaponAPI weapon;

        public HazePointData(Vector2f origin, CombatEntityAPI projectile,
                WeaponAPI weapon, ShipAPI ship, float size, float duration) {
            this.origin = origin;
            this.weapon = weapon;
            this.projectile = projectile;
            this.ship = ship;
            this.size = size;
            this.duration = duration;
        }
    }
    /**
     * Shared by every instance of this plugin and filled only through addHaze, so a haze added
     * anywhere is processed by whichever instance advances. A new combat's init clears it.
     */
    private static List<HazePointData> entityList = new ArrayList<>();

    @Override
    public void init(CombatEngineAPI engine) {
        this.engine = engine;
        entityList.clear();
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {

        // Falls back to the global engine when init has not supplied one.
        if (engine == null) {
            engine = Global.getCombatEngine();
        }
        if (engine == null) {
            return;
        }
        
        // Returning before the timer advances means the tick clock pauses while no haze exists.
        if (entityList.isEmpty()) {
            return;
        }

        // Advanced once per frame, before the loop, so every haze checks the same tick.
        fxInterval.advance(amount);

        // Iterates a copy because removeHaze edits the shared list mid-loop, which would otherwise
        // throw ConcurrentModificationException.
        for (HazePointData haze : new ArrayList<>(entityList)) {
            //Set aside damage time
            if (fxInterval.intervalElapsed()) {
                //Set up targets
                Vector2f origin = MathUtils.getRandomPointInCircle(haze.origin, haze.size);
                // Range is measured around the projectile's current position, not around the haze
                // origin.
                List<ShipAPI> enemies = AIUtils.getNearbyEnemies(haze.projectile, haze.size);

                //Deal high explosive damage to all enemies inside the haze, scaled by the firing ship's CR
                if (!enemies.isEmpty()) {
                    // CR maps linearly on both sides of 0.7. CR 1.0 gives +1 (double damage), 0.7
                    // gives 0, 0.35 gives -0.5 (half damage), and 0 gives -1, which zeroes the
                    // damage.
                    float crBonus = 0;
                    if (haze.ship.getCurrentCR() > 0.7f) {
                        crBonus = (haze.ship.getCurrentCR() - 0.7f) / 0.3f;
                    } else {
                        crBonus = -(1f - haze.ship.getCurrentCR() / 0.7f);
                    }
                    for (ShipAPI enemy : enemies) {
                        // Damage is a quarter of the weapon's computed damage for this frame's
                        // amount, times the CR factor. There is no EMP, shields are not bypassed,
                        // and shield hits raise soft flux.
                        engine.applyDamage(enemy, origin, (haze.weapon.getDamage().computeDamageDealt(amount)) * 0.25f * (1f + crBonus),
                                DamageType.HIGH_EXPLOSIVE, 0f, false, true, haze.ship);
                    }
                }

                if (ryaz_SpellcastUtils.SHOW_VFX) {
                    //Get some fire on
                    int explosionColor = MathUtils.getRandomNumberInRange(0, 2);
                    // Particle size is random between one and four times the haze radius, and the
                    // particle lasts 0.3 to 1.3 seconds.
                    engine.addHitParticle(origin, ZERO, (haze.size) * (1f + (float) Math.random() * 3f), 1f, 0.3f + (float) Math.random(), PARTICLE_COLOR.get(explosionColor));
                }
            }
            //Count down duration.
            haze.duration -= amount;
            //Delete at end of lifetime
            if (haze.duration < 0) {
                // A haze added with duration 1.0 lives through about ten ticks before it is
                // removed here.
                removeHaze(haze);
            }
        }
    }

    public static void addHaze(Vector2f origin, CombatEntityAPI projectile, WeaponAPI weapon, ShipAPI ship, float size, float duration) {
        entityList.add(new HazePointData(origin, projectile, weapon, ship, size, duration));
    }

    public static void removeHaze(HazePointData haze) {
        entityList.remove(haze);
    }
}
