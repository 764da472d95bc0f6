package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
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
}
