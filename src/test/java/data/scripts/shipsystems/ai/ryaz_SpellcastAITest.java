/*
 * Checks when the spellcast system AI uses the system, from the captain's personality and the
 * flux, shields and positions of nearby ships. casts fits a fresh AI for the given personality,
 * resets the use counter, advances the engine one second and returns the uses. The other ships are
 * placed on the x axis with flux given as a level times 1000. Ships stay in play across calls
 * within a test, so later cases build on the earlier setup.
 */
package data.scripts.shipsystems.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonalityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.HostFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The spellcast AI on a cruiser at the origin, run by the engine for one second (one decision). */
class ryaz_SpellcastAITest extends HostFixture {

    ShipAPI caster;

    @BeforeEach
    void caster() {
        caster = ship(0, 0f, 0f);
    }

    /**
     * Owner 0 is the caster's side and 1 the enemy. Flux is level times 1000, which the tests
     * treat as a fraction of full flux.
     */
    ShipAPI ship(int owner, float x, float fluxLevel) {
        ShipAPI s = inPlay(ShipFactory.makeShip(HullSize.CRUISER, new ShipHullSpecAPI()), owner, x, 0f);
        s.fluxTracker.currFlux = fluxLevel * 1000f;
        return s;
    }

    int casts(String personality) {
        caster.captain.personality = new PersonalityAPI(personality);
        // A new AI on each call keeps state from the last decision out of this one.
        caster.systemAI = new ryaz_SpellcastAI();
        caster.systemAI.init(caster, caster.getSystem(), new ShipwideAIFlags(), engine);
        // Resetting the counter makes the result cover only this one second.
        caster.systemUses = 0;
        engine.advance(1f);
        return caster.systemUses;
    }

    @Test
    void usesTheSystemByTheCaptainsPersonality() {
        ship(0, 400f, 0.9f);
        ship(1, -400f, 0f);
        // 100 flux is a level of 0.1 for the caster.
        caster.fluxTracker.currFlux = 100f;
        assertEquals(1, casts("timid"), "ally at 0.9 flux, own 0.1");
        assertEquals(1, casts("boarding"), "target's shield down");
        assertEquals(1, casts("cautious"), "own flux under half");
    }

    @Test
    void holdsFireForEachPersonalitysReasonUntilItPasses() {
        // Ally flux at 0.3, enemy at 0.5 and own at 0.6 fail each personality's test at once. The
        // enemy's 90-degree shield faces 0, toward the caster at the origin.
        ship(0, 400f, 0.3f);
        ShipAPI enemy = ship(1, -400f, 0.5f);
        caster.fluxTracker.currFlux = 600f;
        enemy.shield.on = true;
        enemy.shield.arc = 90f;
        enemy.shield.facing = 0f;
        for (String p : new String[] {"timid", "cautious", "boarding", "steady", "aggressive", "reckless"}) {
            assertEquals(0, casts(p), p);
        }
        enemy.location.x = -500f; // where the shield and hull crossings coincide, within rounding
        assertEquals(0, casts("boarding"), "facing the raised shield at 500");
        enemy.location.x = -400f;
        // Facing 180 turns the shield away from the caster.
        enemy.shield.facing = 180f;
        assertEquals(1, casts("boarding"), "shield faces away");
        enemy.fluxTracker.currFlux = 800f;
        assertEquals(1, casts("steady"), "target at 0.8 flux");
        assertEquals(0, casts("reckless"), "one target");
        // A second enemy within range meets the reckless case's need for two targets.
        ship(1, -300f, 0f);
        assertEquals(1, casts("reckless"), "two targets");
        ship(0, 900f, 0.95f);
        assertEquals(1, casts("timid"), "spread over half");
    }

    @Test
    void playerPersonalityComesFromSkillsAndTelepadsMakeBoarding() throws Exception {
        // An invalid default personality must fall back to steady once the plugin reloads the
        // settings.
        Global.settings.json.put("ryaz_DefaultPersonality", "bogus");
        plugin.onApplicationLoad();
        ship(1, -400f, 0f).shield.on = true;
        // As the player ship, the caster's choice follows the default and its skills rather than
        // the personality passed to casts.
        engine.playerShip = caster;
        assertEquals(0, casts("cautious"), "player: default steady, as bogus is no personality");
        caster.captain.stats.setSkillLevel("field_modulation", 2f);
        assertEquals(1, casts("steady"), "field modulation points to cautious");
        caster.variant.addMod("ryaz_Telepads");
        assertEquals(0, casts("cautious"), "boarding, facing the raised shield");
    }
}
