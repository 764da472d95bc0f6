/*
 * Tests the projectile on-hit effects. Each test calls hit with a projectile, a source ship, the
 * effect and a target, then reads what was left behind: flares, distortions, EMP arcs, particles,
 * sounds, boardings, new missiles, and ship flux and hitpoints. Ships are placed on the x axis by
 * owner, and an owner-1 ship is an enemy of the owner-0 source. Lists such as engine.arcs,
 * DistortionShader.distortions and yrutl_BoardingPlugin.boardings grow with each effect in a test,
 * so their indices count from the first hit.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.CombatEngineAPI.EmpArc;
import com.fs.starfarer.api.combat.CombatEngineAPI.Flare;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import data.scripts.everyframe.yrutl_BoardingPlugin;
import data.scripts.everyframe.yrutl_BoardingPlugin.Boarding;
import data.scripts.weapons.onhit.*;
import org.dark.shaders.distortion.DistortionShader;
import org.junit.jupiter.api.Test;

class OnHitTest extends WeaponFixture {

    /**
     * Checks the first flare's size, the first distortion's size and the total particle count in
     * one call.
     */
    private void blast(float flareThickness, float flareLength, float wave, int particles) {
        Flare f = engine.flares.get(0);
        float size = DistortionShader.distortions.get(0).size;
        eq(flareThickness, f.thickness(), flareLength, f.length(), wave, size);
        assertEquals(particles, engine.particles.size());
    }

    @Test
    void aetherRainExplodesAndArcsTheShipItHits() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        // At CR 1 the blast is 50 by 100 with a 200 distortion and 10 particles. The arc does 25
        // damage and 200 EMP and, with the shield down, does not pierce.
        src.currentCR = 1f;
        hit(new DamagingProjectileAPI(), src, new ryaz_AetherRainOnHit(), foe);
        blast(50, 100, 200, 10);
        EmpArc arc = engine.arcs.get(0);
        assertSame(foe, arc.target());
        eq(25, arc.damage(), 200, arc.emp());
        assertFalse(arc.piercing());
        assertEquals("tachyon_lance_emp_impact", sounds().get(0).id);
    }

    @Test
    void aetherRainPiercesShieldsOnlyAboveHalfFluxAndJumpsToEnemiesWithin500() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        // This enemy at 2000 is beyond the 500 jump range, so every arc must still land on foe.
        ship(1, 2000);
        foe.shield.on = true;
        // The arc outcome varies per hit, so 200 hits are made to see each kind. With the shield
        // up and no flux, no 25-damage arc appears.
        for (int i = 0; i < 200; i++) {
            hit(new DamagingProjectileAPI(), src, new ryaz_AetherRainOnHit(), foe);
        }
        assertTrue(engine.arcs.stream().noneMatch(a -> a.damage() == 25));
        assertTrue(engine.arcs.stream().anyMatch(a -> a.damage() == 50));
        // 600 flux is 0.6, above half, so piercing arcs become possible.
        foe.fluxTracker.currFlux = 600f;
        for (int i = 0; i < 200; i++) {
            hit(new DamagingProjectileAPI(), src, new ryaz_AetherRainOnHit(), foe);
        }
        assertTrue(engine.arcs.stream().anyMatch(EmpArc::piercing));
        for (EmpArc a : engine.arcs) {
            // An arc pierces exactly when it does 25 damage.
            assertEquals(a.damage() == 25, a.piercing());
            assertSame(foe, a.target());
        }
    }

    @Test
    void boardingShotBoardsHullHitsAndBlowsUpFighters() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300), fighter = ship(1, 600);
        hit(new DamagingProjectileAPI(), src, new ryaz_BoardingOnHit(), foe);
        // The first hit on a bare hull records one boarding with the source, the target and the
        // values 50, 1 and 7.
        Boarding b = yrutl_BoardingPlugin.boardings.get(0);
        assertSame(foe, b.target());
        assertSame(src, b.source());
        eq(50, b.a(), 1, b.strength(), 7, b.c());
        foe.shield.on = true;
        fighter.hullSize = ShipAPI.HullSize.FIGHTER;
        hit(new DamagingProjectileAPI(), src, new ryaz_BoardingOnHit(), foe);
        hit(new DamagingProjectileAPI(), src, new ryaz_BoardingOnHit(), fighter);
        // A shielded hull and a fighter add no boarding; the fighter is taken out of play instead.
        assertEquals(1, yrutl_BoardingPlugin.boardings.size());
        assertFalse(engine.isEntityInPlay(fighter));
    }

    @Test
    void marineLaserOnlyExplodesSizedByCR() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        hit(new MissileAPI(), src, new ryaz_HomingLaserMarineOnHit(), foe);
        // The marine laser leaves a 40 by 90 blast with a 100 distortion and 30 particles, and no
        // hull damage.
        blast(40, 90, 100, 30);
        eq(1000, foe.hitpoints);
        src.currentCR = 0f;
        hit(new MissileAPI(), src, new ryaz_HomingLaserMarineOnHit(), foe);
        // At source CR 0 the distortion shrinks to 0.
        eq(0, DistortionShader.distortions.get(1).size);
        // The effect needs a MissileAPI projectile; a plain one throws ClassCastException.
        assertThrows(ClassCastException.class,
                () -> hit(new DamagingProjectileAPI(), src, new ryaz_HomingLaserMarineOnHit(), foe));
    }

    @Test
    void homingLaserHurtsEnemiesAndMissilesAroundTheBlast() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300), far = ship(1, 600);
        ShipAPI ally = ship(0, 350);
        // near is exactly 200 units from the blast at foe's position (300), and byCaster is 400
        // away.
        MissileAPI near = missile(1, 500, 0), byCaster = missile(1, -100, 0);
        near.hitpoints = 50f;
        // 50 crew, frigate 1, steady 1.1, CR 0.7: 55 damage within 200 of the blast
        hit(new MissileAPI(), src, new ryaz_HomingLaserOnHit(), foe);
        blast(80, 130, 100, 30);
        // foe loses the 55. far is 300 units off, the ally is not an enemy and byCaster is out of
        // range, so all three are untouched. near's 50 hitpoints do not survive the 55.
        eq(945, foe.hitpoints, 1000, far.hitpoints, 1000, ally.hitpoints, 100, byCaster.hitpoints);
        assertFalse(engine.isEntityInPlay(near));
    }

    @Test
    void homingLaserRaisesSoftFluxOnShieldsAndUsesThePlayersSkills() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        foe.shield.on = true;
        engine.playerShip = src;
        // Skills are taken from the player's captain, since the source is the player ship.
        src.captain.getStats().setSkillLevel("systems_expertise", 1f);
        hit(new MissileAPI(), src, new ryaz_HomingLaserOnHit(), foe);
        // On a raised shield the hit adds 75 soft flux, no hard flux, and no hull damage.
        eq(75, foe.fluxTracker.currFlux, 0, foe.fluxTracker.hardFlux, 1000, foe.hitpoints);
    }

    @Test
    void skyspearSplitsIntoASubmunitionAimedAtTheTarget() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        MissileAPI m = new MissileAPI();
        m.location.set(300, 0);
        m.velocity.set(0, 50);
        // The target lies 100 straight above the missile, so the submunition faces 90 degrees.
        foe.location.set(300, 100);
        hit(m, src, new ryaz_SkyspearOnHit(), foe);
        MissileAPI sub = engine.missiles.get(0);
        assertEquals("ryaz_SYSTEM_aam_skyflash_sub", sub.projectileSpecId);
        assertSame(src, sub.source);
        assertSame(m.weapon, sub.weapon);
        // The submunition starts at the missile's position and keeps its velocity of 50 along y.
        eq(300, sub.location.x, 0, sub.location.y, 90, sub.facing, 50, sub.velocity.y);
        assertEquals("sabot_srm_split", sounds().get(0).id);
    }

    @Test
    void sparkrailMovesFluxFromTheShooterToTheShipItHits() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        src.fluxTracker.currFlux = 1000f;
        hit(new DamagingProjectileAPI(), src, new ryaz_SparkrailOnHit(), foe);
        // Two arcs: the first carries no EMP, and the second carries 300 to the target.
        assertEquals(2, engine.arcs.size());
        assertSame(foe, engine.arcs.get(1).target());
        eq(0, engine.arcs.get(0).emp(), 300, engine.arcs.get(1).emp());
        // The 300 moved lands on the target as hard flux and is taken from the shooter's 1000.
        eq(300, foe.fluxTracker.hardFlux, 700, src.fluxTracker.currFlux);
    }

    @Test
    void sparkrailDrainsOnlyTheHeadroomAndSparesShieldsAndWrecks() {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        src.fluxTracker.currFlux = 1000f;
        // The target has 200 of headroom left under 1000, so only 200 moves: it reaches 1000 and
        // the shooter drops to 800.
        foe.fluxTracker.currFlux = 800f;
        hit(new DamagingProjectileAPI(), src, new ryaz_SparkrailOnHit(), foe);
        eq(1000, foe.fluxTracker.currFlux, 800, src.fluxTracker.currFlux);
        foe.fluxTracker.currFlux = 0f;
        foe.shield.on = true;
        hit(new DamagingProjectileAPI(), src, new ryaz_SparkrailOnHit(), foe);
        foe.shield.on = false;
        foe.hulk = true;
        hit(new DamagingProjectileAPI(), src, new ryaz_SparkrailOnHit(), foe);
        assertEquals(3, engine.arcs.size());
        // The shielded hit and the wreck hit add only one arc between them, with no EMP, and move
        // no flux.
        eq(0, engine.arcs.get(2).emp(), 0, foe.fluxTracker.currFlux, 800, src.fluxTracker.currFlux);
    }
}
