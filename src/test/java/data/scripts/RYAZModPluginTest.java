/*
 * These tests check three jobs of the mod plugin. First, onApplicationLoad copies settings into
 * ryaz_SpellcastUtils and records which companion mods are enabled. Second, it stops the load with
 * a named message when a required library class is missing. Third, pickMissileAI gives each known
 * missile id its AI at mod-specific priority. HostFixture has already loaded the plugin once, so
 * each test changes the settings and then calls onApplicationLoad again.
 */
package data.scripts;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.ai.missiles.*;
import data.scripts.shipsystems.ryaz_SpellcastUtils;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

class RYAZModPluginTest extends HostFixture {

    @Test
    void applicationLoadPassesSettingsAndModFlags() throws Exception {
        // The value timid is one of the keys the spellcast maps hold, so it survives the
        // ryaz_SpellcastUtils fallback to steady.
        Global.settings.json.put("ryaz_EnableVFX", false).put("ryaz_DefaultPersonality", "timid");
        // Only swp and aria are enabled here, so their flags turn true while yrxp and commissioned
        // crews stay false.
        Global.settings.modManager.enabled.addAll(Set.of("swp", "aria"));
        plugin.onApplicationLoad();
        assertFalse(ryaz_SpellcastUtils.SHOW_VFX);
        assertEquals("timid", ryaz_SpellcastUtils.DEFAULT_PERSONALITY);
        assertTrue(RYAZModPlugin.swpExists && RYAZModPlugin.ariaExists);
        assertFalse(RYAZModPlugin.yrxpExists || RYAZModPlugin.commissionedCrewsExists);
    }

    @Test
    void missingLibraryStopsTheLoadWithItsMessage() {
        Global.settings.modManager.enabled.add("yrxp");
        // Static flags carry over from one test to the next, so this one is cleared first to show
        // that a failed load leaves it unset.
        RYAZModPlugin.yrxpExists = false;
        Global.settings.missingClasses.add("data.scripts.everyframe.yrutl_BoardingPlugin");
        assertTrue(assertThrows(ClassNotFoundException.class, plugin::onApplicationLoad).getMessage()
                .contains("Boarding Util is required"));
        // With both classes missing, the message names MagicLib, so that check is the one
        // reported.
        Global.settings.missingClasses.add("data.scripts.util.MagicAnim");
        assertTrue(assertThrows(ClassNotFoundException.class, plugin::onApplicationLoad).getMessage()
                .contains("MagicLib is required"));
        assertFalse(RYAZModPlugin.yrxpExists);
    }

    @Test
    void eachMissileGetsItsAIWhenItEntersCombat() {
        Map<String, Class<?>> ais = Map.of(RYAZModPlugin.SKYSPEAR_ID, ryaz_AntiFighterAI.class,
                RYAZModPlugin.SKYDART_3_ID, ryaz_AntiFighterSimpleAI.class,
                RYAZModPlugin.SEALION_ID, ryaz_TwoStageMissileAI.class,
                RYAZModPlugin.TORPEDO_EN_ID, ryaz_BasicMissileAI.class,
                RYAZModPlugin.HOMING_LASER_SPELL_ID, ryaz_HomingLaserAI.class,
                RYAZModPlugin.HOMING_LASER_MARINE_ID, ryaz_HomingLaserMarineAI.class);
        ShipAPI ship = ShipFactory.makeShip(ShipAPI.HullSize.CRUISER, new ShipHullSpecAPI());
        for (Map.Entry<String, Class<?>> ai : ais.entrySet()) {
            // The missile is spawned with zero speed. Entering combat is what triggers the AI pick
            // checked below.
            MissileAPI missile = (MissileAPI) engine.spawnProjectile(ship, null, ai.getKey(), new Vector2f(), 0f, new Vector2f());
            assertEquals(ai.getValue(), missile.missileAI.getClass());
            assertEquals(CampaignPlugin.PickPriority.MOD_SPECIFIC, plugin.pickMissileAI(missile, ship).priority);
        }
        // flarelauncher1 is not one of the six ids, and it gets no AI at all.
        assertNull(((MissileAPI) engine.spawnProjectile(ship, null, "flarelauncher1", new Vector2f(), 0f, new Vector2f())).missileAI);
    }
}
