/*
 * Tests the mod's weapon effects (two charge-sound plugins, the boarding party, the force lance
 * and two spark-drawing beams) by placing frigates through WeaponFixture and attaching an effect
 * to a weapon or to a beam it fires. Each test advances the engine in 0.1-second frames with run
 * and then checks what the engine and sound player collected: sounds, particles, flares,
 * velocities, hard flux and the boardings list. The engine, the sound list and
 * Global.settings.json are shared state that tests change directly, such as pausing, moving the
 * view or turning off ryaz_EnableVFX.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import data.scripts.everyframe.yrutl_BoardingPlugin;
import data.scripts.everyframe.yrutl_BoardingPlugin.Boarding;
import data.scripts.weapons.plugins.ryaz_PrismChargeFX;
import data.scripts.weapons.plugins.ryaz_SatellaChargeFX;
import org.junit.jupiter.api.Test;

class WeaponEffectTest extends WeaponFixture {

    /** A beam weapon of the ship with the effect, firing at the target's centre. */
    private static void beam(ShipAPI src, ShipAPI target, BeamEffectPlugin fx) {
        WeaponAPI w = weapon(src);
        w.beamEffect = fx;
        BeamAPI b = new BeamAPI(w);
        // from and to hold the ships' own location vectors, so moving a ship afterwards, as with
        // foe.location.x = 350f, moves the beam's end with it.
        b.from = src.location;
        b.to = target.location;
        b.damageTarget = target;
        w.beams.add(b);
    }

    /** Particles the effect draws in two frames firing at an enemy with its shield up, or none. */
    private int beamParticles(BeamEffectPlugin fx, boolean shield) {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        // The shield is raised before the choice, so with shield true the foe keeps a raised
        // shield and otherwise it has no shield at all.
        foe.shield.on = true;
        foe.shield = shield ? foe.shield : null;
        beam(src, foe, fx);
        // Only particles added after this point are counted, so a test that sums several calls
        // gets each call's own count.
        int before = engine.particles.size();
        run(2);
        engine.removeEntity(src);
        return engine.particles.size() - before;
    }

    /** Charge frame by frame: set up, start, charging, full, fired, empty, charging again. */
    private void chargeSound(EveryFrameWeaponEffectPlugin fx, String id) {
        WeaponAPI w = weapon(ship(0, 0));
        w.everyFrameEffect = fx;
        // Expected trace: 0.5 starts a charge and its sound, 0.5 and 0.8 keep charging, 1 is full,
        // 0.5 is the fall after firing, 0 empties and stops the first sound, and 0.3 starts a
        // second sound that is still playing.
        for (float charge : new float[] {0.5f, 0.5f, 0.8f, 1f, 0.5f, 0f, 0.3f}) {
            w.chargeLevel = charge;
            run(1);
        }
        assertEquals(2, sounds().size());
        assertTrue(sounds().stream().allMatch(s -> s.id.equals(id)));
        assertTrue(sounds().get(0).stopped);
        assertFalse(sounds().get(1).stopped);
    }

    @Test
    void prismChargePlaysOneSoundPerCharge() {
        chargeSound(new ryaz_PrismChargeFX(), "ryaz_prism_large_charge");
    }

    @Test
    void satellaChargePlaysOneSoundPerCharge() {
        chargeSound(new ryaz_SatellaChargeFX(), "ryaz_stella_cannon_charge");
    }

    @Test
    void chargeSoundWaitsWhilePausedOrForAnUnownedShip() {
        ShipAPI ship = ship(0, 0);
        WeaponAPI w = weapon(ship);
        w.everyFrameEffect = new ryaz_PrismChargeFX();
        w.chargeLevel = 0.5f;
        // Three paused frames, then three frames for a ship with originalOwner -1, must add no
        // sound even though the charge stays at 0.5.
        engine.paused = true;
        run(3);
        engine.paused = false;
        ship.originalOwner = -1;
        run(3);
        assertTrue(sounds().isEmpty());
    }

    @Test
    void boardingPartyBoardsAnEnemyInReachWithAllItsAmmo() {
        ShipAPI src = ship(0, 0), foe = ship(1, 150);
        // The foe's 200 radius reaches past the source's centre, 150 away.
        foe.collisionRadius = 200f;
        WeaponAPI w = weapon(src);
        w.ammo = 5;
        w.everyFrameEffect = new ryaz_BoardingPartyMeleeAttack();
        run(2);
        assertEquals(1, yrutl_BoardingPlugin.boardings.size());
        Boarding b = yrutl_BoardingPlugin.boardings.get(0);
        assertSame(foe, b.target());
        assertSame(src, b.source());
        // Strength 5 equals the weapon's 5 ammo, and ammo is left at 0 because all of it is spent.
        eq(50, b.a(), 5, b.strength(), 10, b.c(), 0, w.ammo);
        assertTrue(engine.particles.get(0).smoke());
        assertEquals("reaper_fire", sounds().get(0).id);
    }

    @Test
    void boardingPartyGoesForItsTargetFirstAndNeverForFighters() {
        ShipAPI src = ship(0, 0), near = ship(1, 150), far = ship(1, 1000);
        near.collisionRadius = far.collisionRadius = 200f;
        WeaponAPI w = weapon(src);
        w.ammo = 5;
        w.everyFrameEffect = new ryaz_BoardingPartyMeleeAttack();
        // The first frame targets the far ship, 1000 away and out of reach, so nothing boards even
        // though the near ship is in reach.
        src.shipTarget = far;
        run(1);
        src.shipTarget = null;
        // With no target, the second frame still boards nothing because the only ship in reach is
        // a fighter. The third frame, after it becomes a frigate, boards it.
        near.hullSize = ShipAPI.HullSize.FIGHTER;
        run(1);
        assertTrue(yrutl_BoardingPlugin.boardings.isEmpty());
        near.hullSize = ShipAPI.HullSize.FRIGATE;
        run(1);
        assertSame(near, yrutl_BoardingPlugin.boardings.get(0).target());
    }

    @Test
    void forceLancePushesNearHullsPullsFarOnesAndBurnsShields() {
        ShipAPI src = ship(0, 0), foe = ship(1, 250), shielded = ship(1, -250);
        shielded.shield.on = true;
        foe.shield = null;
        beam(src, foe, new ryaz_ForceLanceFX());
        beam(src, shielded, new ryaz_ForceLanceFX());
        run(1);
        // 100 a second: twice the frame's 10 pushes a 100-mass hull by 0.2
        eq(0.2f, foe.velocity.x, 10, shielded.fluxTracker.hardFlux, 0, shielded.velocity.x);
        assertEquals(1, engine.flares.size());
        assertFalse(engine.particles.isEmpty());
        // At 350 the beam pulls instead of pushing, and the pull of -0.2 cancels the earlier +0.2,
        // leaving 0.
        foe.location.x = 350f;
        run(1);
        eq(0, foe.velocity.x);
    }

    @Test
    void forceLanceWithoutVfxMovesTheParentByTheFrameScaledForce() {
        // Changes the shared settings, so this test runs with VFX off.
        Global.settings.json.put("ryaz_EnableVFX", false);
        ShipAPI src = ship(0, 0), module = ship(1, 350), station = ship(1, 400);
        module.parentStation = station;
        module.shield = null;
        beam(src, module, new ryaz_ForceLanceFX());
        run(1);
        // The module, 350 away, is pulled. The -0.2 goes to its parent station, and the module
        // itself stays at 0.
        eq(-0.2f, station.velocity.x, 0, module.velocity.x);
        assertTrue(engine.particles.isEmpty());
    }

    @Test
    void heatLanceFxSparksOnHullHitsOnly() {
        // Over two frames: 6 particles on an unshielded hull, 2 against a raised shield.
        assertEquals(6, beamParticles(new ryaz_HeatLanceFX(), false));
        assertEquals(2, beamParticles(new ryaz_HeatLanceFX(), true));
    }

    @Test
    void satellaLaserFxSparksOnHullHitsOnly() {
        assertEquals(6, beamParticles(new ryaz_SatellaLaserFX(), false));
        assertEquals(2, beamParticles(new ryaz_SatellaLaserFX(), true));
    }

    @Test
    void beamFxDrawNothingOffScreenOrWithVfxOff() {
        // The view, 1000 wide and centred at (5000, 5000), leaves the ships near the origin off
        // screen.
        engine.viewCenter.set(5000f, 5000f);
        engine.viewWidth = engine.viewHeight = 1000f;
        assertEquals(0, beamParticles(new ryaz_HeatLanceFX(), false)
                + beamParticles(new ryaz_SatellaLaserFX(), false)
                + beamParticles(new ryaz_ForceLanceFX(), true));
        assertTrue(engine.flares.isEmpty());
        // An infinite view puts everything on screen, so only the VFX setting can stop the sparks.
        engine.viewWidth = engine.viewHeight = Float.POSITIVE_INFINITY;
        Global.settings.json.put("ryaz_EnableVFX", false);
        assertEquals(0, beamParticles(new ryaz_HeatLanceFX(), false)
                + beamParticles(new ryaz_SatellaLaserFX(), false));
    }
}
