/*
 * These tests check the heat lance haze. A hit leaves a haze that ryaz_HeatLanceHazePlugin,
 * registered among the combat plugins, uses to burn enemies inside it. The burn is scaled by the
 * shooter's CR, stops once the haze fades, and does not carry into a new combat.
 */
package data.scripts.everyframe;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.host.CombatHost;
import data.scripts.weapons.WeaponFixture;
import data.scripts.weapons.onhit.ryaz_HeatLanceHazeOnHit;
import org.junit.jupiter.api.Test;

class ryaz_HeatLanceHazePluginTest extends WeaponFixture {

    @Test
    void heatLanceHazeBurnsEnemiesInItUntilItFades() {
        assertTrue(engine.plugins.stream().anyMatch(p -> p instanceof ryaz_HeatLanceHazePlugin));
        // The ally sits inside the haze but on the shooter's side, and the far enemy lies outside
        // it; both keep full hull.
        ShipAPI src = ship(0, 0), foe = ship(1, 300), ally = ship(0, 320), far = ship(1, 1000);
        hit(new DamagingProjectileAPI(), src, new ryaz_HeatLanceHazeOnHit(), foe);
        assertEquals("heat_lance_onhit", sounds().get(0).id);
        run(4);
        // a quarter of the weapon's 100 a second, each 0.1 s tick, at CR 0.7
        eq(990, foe.hitpoints, 1000, ally.hitpoints, 1000, far.hitpoints);
        assertFalse(engine.particles.isEmpty());
        run(10);
        float left = foe.hitpoints;
        // By this point the haze has faded, so three more runs leave the foe's hull where it was.
        run(3);
        eq(left, foe.hitpoints);
    }

    @Test
    void hazeDamageFollowsTheShootersCR() {
        // b sits far from a, so only its own haze, left by the CR 0 shooter, could reach it.
        ShipAPI keen = ship(0, 0), spent = ship(0, 0), a = ship(1, 300), b = ship(1, 3000);
        keen.currentCR = 1f;
        spent.currentCR = 0f;
        hit(new DamagingProjectileAPI(), keen, new ryaz_HeatLanceHazeOnHit(), a);
        hit(new DamagingProjectileAPI(), spent, new ryaz_HeatLanceHazeOnHit(), b);
        run(2);
        eq(990, a.hitpoints, 1000, b.hitpoints);
    }

    @Test
    void aNewCombatStartsWithoutTheLastOnesHazes() throws Exception {
        ShipAPI src = ship(0, 0), foe = ship(1, 300);
        hit(new DamagingProjectileAPI(), src, new ryaz_HeatLanceHazeOnHit(), foe);
        // A new combat replaces the engine, and the haze left in the old one does not touch a ship
        // at the same spot.
        engine = CombatHost.startCombat();
        ShipAPI next = ship(1, 300);
        run(4);
        eq(1000, next.hitpoints);
    }
}
