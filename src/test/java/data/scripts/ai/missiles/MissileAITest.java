/*
 * Each ryaz missile AI is run through real engine frames. fire spawns the missile from a fresh
 * destroyer at the origin and enemy places owner-1 ships; each test then advances the engine and
 * reads the AI's target and the last frame's commands. The turn command shows which side the
 * target lies on: TURN_LEFT for a target above +x, TURN_RIGHT for one below. The homing-laser
 * tests also cover the end of a laser: a fizzling spell laser removes itself, flares once and
 * damages things around the missile, while a fading marine laser flares but harms nothing.
 */
package data.scripts.ai.missiles;

import static com.fs.starfarer.api.combat.ShipCommand.ACCELERATE;
import static com.fs.starfarer.api.combat.ShipCommand.TURN_LEFT;
import static com.fs.starfarer.api.combat.ShipCommand.TURN_RIGHT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.HostFixture;
import data.scripts.RYAZModPlugin;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

/** Missiles fired into combat get their AI from the mod plugin; each frame the engine runs it. */
class MissileAITest extends HostFixture {

    /**
     * Each call to fire replaces this field, so it always names the most recent missile's
     * launcher.
     */
    ShipAPI launcher;

    ShipAPI enemy(HullSize size, float x, float y) {
        return inPlay(ShipFactory.makeShip(size, new ShipHullSpecAPI()), 1, x, y);
    }

    /** Fired by a new destroyer (100 min crew, CR 0.7) at the origin, facing and flying along +x. */
    MissileAPI fire(String id) {
        launcher = ShipFactory.makeShip(HullSize.DESTROYER, new ShipHullSpecAPI());
        engine.addEntity(launcher);
        return (MissileAPI) engine.spawnProjectile(launcher, null, id, new Vector2f(), 0f, new Vector2f(100f, 0f));
    }

    /**
     * The cast relies on every AI under test implementing GuidedMissileAI.
     */
    static CombatEntityAPI target(MissileAPI m) {
        return ((GuidedMissileAI) m.missileAI).getTarget();
    }

    @Test
    void homingLaserSkipsFightersWaitsThenSteersAndExplodesWhenFizzling() {
        ShipAPI fighter = enemy(HullSize.FIGHTER, 100f, 0f), frigate = enemy(HullSize.FRIGATE, 0f, 150f);
        ShipAPI far = enemy(HullSize.FRIGATE, 0f, -4000f);
        MissileAPI m = fire(RYAZModPlugin.HOMING_LASER_SPELL_ID);
        // After 0.5 s the laser has picked the frigate at (0, 150) over the closer fighter, yet it
        // only accelerates; the turn left comes one 0.1 s frame later.
        engine.advance(0.1f);
        engine.advance(0.4f);
        assertSame(frigate, target(m));
        assertEquals(List.of(ACCELERATE), m.commands);
        engine.advance(0.1f);
        assertEquals(List.of(TURN_LEFT, ACCELERATE), m.commands);
        // Moving the launcher away and placing an enemy missile where it now sits shows the blast
        // centres on the missile: nearLauncher keeps 100, while nearBlast, 150 units from the
        // missile, drops to 75.
        launcher.location.set(0f, -300f); // the launcher flies on; the blast is at the missile
        MissileAPI nearBlast = missile(1, -150f, 0f), nearLauncher = missile(1, 0f, -300f);
        m.fizzling = true;
        engine.advance(0.1f);
        // 100 crew * cautious 1 * destroyer 0.5 * 0.5 = 25 within (100 + 100 * 0.5 * 2) = 200
        assertFalse(engine.isEntityInPlay(m));
        assertEquals(1, engine.flares.size());
        // The fighter and the frigate both lie inside the 200-unit blast and lose 25 each; the
        // frigate at 4000 units keeps all 1000.
        assertEquals(975f, fighter.hitpoints, 1e-3f);
        assertEquals(975f, frigate.hitpoints, 1e-3f);
        assertEquals(1000f, far.hitpoints, 1e-3f);
        assertEquals(75f, nearBlast.hitpoints, 1e-3f);
        assertEquals(100f, nearLauncher.hitpoints, 1e-3f);
    }

    @Test
    void marineLaserTakesFightersAndFizzlesHarmlessly() {
        // A fighter below +x is accepted by the marine laser and makes it turn right, where the
        // spell laser skipped fighters.
        ShipAPI fighter = enemy(HullSize.FIGHTER, 0f, -100f);
        MissileAPI m = fire(RYAZModPlugin.HOMING_LASER_MARINE_ID);
        engine.advance(0.1f);
        engine.advance(0.4f);
        engine.advance(0.1f);
        assertSame(fighter, target(m));
        assertEquals(List.of(TURN_RIGHT, ACCELERATE), m.commands);
        m.fading = true;
        engine.advance(0.1f);
        assertFalse(engine.isEntityInPlay(m));
        assertEquals(1, engine.flares.size());
        assertEquals(1000f, fighter.hitpoints, 1e-3f);
    }

    @Test
    void antiFighterTakesFightersFirstInItsConeElseAllAround() {
        // The frigate at 300 is nearer, and so is the fighter behind at (-200, 0), but the fighter
        // at (1000, 100) is the one chosen. It lies about 6 degrees off the nose, inside the 90
        // degree cone, so the missile turns left.
        enemy(HullSize.FRIGATE, 300f, 0f);
        ShipAPI fighter = enemy(HullSize.FIGHTER, 1000f, 100f), behind = enemy(HullSize.FIGHTER, -200f, 0f);
        MissileAPI m = fire(RYAZModPlugin.SKYSPEAR_ID);
        engine.advance(0.1f);
        assertSame(fighter, target(m));
        assertEquals(List.of(TURN_LEFT, ACCELERATE), m.commands);
        // With only the fighter behind left, the cone holds nothing, and the search widens to all
        // around.
        engine.ships.removeIf(s -> s.owner == 1 && s != behind);
        engine.advance(0.1f);
        assertSame(behind, target(m));
    }

    @Test
    void antiFighterSimpleTakesTheNearestFighterElseTheNearestEnemy() {
        // The frigate at 300 is the closest enemy overall, but the fighter 2000 units below beats
        // the fighter 2500 above, so the missile turns right.
        ShipAPI frigate = enemy(HullSize.FRIGATE, 300f, 0f), fighter = enemy(HullSize.FIGHTER, 0f, -2000f);
        enemy(HullSize.FIGHTER, 0f, 2500f);
        MissileAPI m = fire(RYAZModPlugin.SKYDART_2_ID);
        engine.advance(0.1f);
        assertSame(fighter, target(m));
        assertEquals(List.of(TURN_RIGHT, ACCELERATE), m.commands);
        // With no fighters left, the fallback picks the nearest enemy.
        engine.ships.removeIf(ShipAPI::isFighter);
        engine.advance(0.1f);
        assertSame(frigate, target(m));
    }

    @Test
    void twoStageFliesStraightForASecondThenHomes() {
        ShipAPI t = enemy(HullSize.FRIGATE, 0f, 1000f);
        MissileAPI m = fire(RYAZModPlugin.SEALION_ID);
        // firstStage goes 1 to 0.4 to -0.2. The second frame still flies straight because the
        // check happens before subtracting, so only the third frame picks a target and steers.
        engine.advance(0.6f);
        engine.advance(0.6f);
        assertNull(target(m));
        assertEquals(List.of(ACCELERATE), m.commands);
        engine.advance(0.1f);
        assertSame(t, target(m));
        assertEquals(List.of(TURN_LEFT, ACCELERATE), m.commands);
    }

    @Test
    void basicHomesOnTheLaunchersTargetElseTheNearestEnemy() {
        ShipAPI far = enemy(HullSize.CRUISER, 0f, 1000f), near = enemy(HullSize.FRIGATE, 0f, -500f);
        // This launcher is given a ship target before the second fire replaces the launcher field,
        // so only m's launcher has one.
        MissileAPI m = fire(RYAZModPlugin.TORPEDO_ID);
        launcher.shipTarget = far;
        MissileAPI untargeted = fire(RYAZModPlugin.HELLSTORM_ID);
        engine.advance(0.1f);
        assertSame(far, target(m));
        assertEquals(List.of(TURN_LEFT, ACCELERATE), m.commands);
        assertSame(near, target(untargeted));
        assertEquals(List.of(TURN_RIGHT, ACCELERATE), untargeted.commands);
        // Once it is a hulk, far fails the validity check. Its launcher still targets it, so the
        // fallback goes to the nearest enemy, near.
        far.hulk = true;
        engine.advance(0.1f);
        assertSame(near, target(m));
    }
}
