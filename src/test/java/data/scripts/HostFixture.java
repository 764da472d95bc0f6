package data.scripts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.host.CombatHost;
import com.fs.starfarer.host.GameHost;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod the way the game does before each test: its plugin from mod_info.json, loaded,
 * then a fresh combat with the settings' plugins registered.
 */
public abstract class HostFixture {

    protected BaseModPlugin plugin;
    protected CombatEngineAPI engine;

    @BeforeEach
    void startHost() throws Exception {
        plugin = GameHost.loadMod();
        plugin.onApplicationLoad();
        engine = CombatHost.startCombat();
    }

    /** Puts the ship into the combat as the owner's, at (x, y). */
    protected ShipAPI inPlay(ShipAPI ship, int owner, float x, float y) {
        ship.owner = owner;
        ship.location.set(x, y);
        engine.addEntity(ship);
        return ship;
    }

    /** A missile of the owner, in play at (x, y). */
    protected MissileAPI missile(int owner, float x, float y) {
        MissileAPI m = new MissileAPI();
        m.projectileSpecId = "other_missile";
        m.owner = owner;
        m.location.set(x, y);
        engine.addEntity(m);
        return m;
    }

    /** Asserts (expected, actual) pairs. */
    protected static void eq(float... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], 1e-3f, "pair " + i / 2);
        }
    }
}
