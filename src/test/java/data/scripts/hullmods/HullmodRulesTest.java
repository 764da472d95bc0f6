/*
 * Tests the rules the hullmods share: refusal reasons, the swap of a blocked hullmod for the
 * warning hullmod, and shields forced down by CR or by a parent module. It also covers the CR cost
 * taken once per overload, the static overload lists, and the crew status shown for the player
 * ship. Some tests change global settings (a hullmod spec, an enabled mod id, a JSON value) and
 * then call plugin.onApplicationLoad again so the hullmods see the change. Overload lists are read
 * by reflection from each hullmod class's static "overloading" field.
 */
package data.scripts.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.CAPITAL_SHIP;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.CRUISER;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.FRIGATE;
import static com.fs.starfarer.api.combat.ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK;
import static com.fs.starfarer.api.combat.ShipCommand.VENT_FLUX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.host.ShipFactory;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The refit rules, shield rules and per-frame branches the hullmods rest on. */
class HullmodRulesTest extends HullmodFixture {

    /**
     * WARNING is the hullmod expected in place of a removed, blocked one.
     */
    static final String WARNING = "ryaz_IncompatibleHullmodWarning", VOLUMATRIX = "ryaz_VolumatrixShield";

    @Test
    void blockedHullmodIsRefusedByNameAndSwappedForTheWarning() {
        // An outside hullmod gets a spec here so the refusal text can read its display name.
        Global.getSettings().hullMods.put("SCY_reactiveArmor", new HullModSpecAPI("SCY_reactiveArmor", "Reactive Armor", null));
        // In each case the first id is the hullmod under test and the second is the one that
        // blocks it and is named in the reason. Any later ids are what the tested hullmod needs to
        // be applicable otherwise.
        String[][] cases = {{"ryaz_BeltArmor", "SCY_reactiveArmor"}, {VOLUMATRIX, "frontshield"},
            {"ryaz_FlexibleShield", "ryaz_RigidShield", VOLUMATRIX}, {"ryaz_ReflectiveShield", "ryaz_FlexibleShield", VOLUMATRIX},
            {"ryaz_RigidShield", "ryaz_ReflectiveShield", VOLUMATRIX}, {"ryaz_Telepads", "ryaz_Ballast", "ryaz_Engineering"}};
        for (String[] c : cases) {
            // The ship is built without the tested hullmod, as refit would ask before adding it.
            ShipAPI s = ship(CRUISER, Arrays.copyOfRange(c, 1, c.length));
            assertFalse(mod(c[0]).isApplicableToShip(s), c[0]);
            assertEquals("Can not be installed in conjunction with " + Global.getSettings().getHullModSpec(c[1]).getDisplayName(),
                    mod(c[0]).getUnapplicableReason(s));
            // Building with every id keeps the tested hullmod, drops the blocker and adds WARNING.
            // For example, BeltArmor stays and SCY_reactiveArmor goes.
            Collection<String> fitted = ship(CRUISER, c).variant.getHullMods();
            assertTrue(fitted.contains(c[0]) && !fitted.contains(c[1]) && fitted.contains(WARNING), c[0]);
        }
        // With TES listed before SCS, SCS is the one removed.
        Collection<String> fitted = ship(CRUISER, "ryaz_TES", "ryaz_SCS", "ryaz_CompositeArmor").variant.getHullMods();
        assertTrue(fitted.contains(WARNING) && !fitted.contains("ryaz_SCS"));
    }

    @Test
    void refusalNamesItsCause() {
        // A hull spec with one built-in bay gives the "standard fighter bays" refusal.
        ShipHullSpecAPI bays = new ShipHullSpecAPI();
        bays.fighterBays = 1;
        // fluxcoil satisfies the adjunct's first check, so only the missing shield is left to
        // refuse.
        ShipAPI shieldless = ship(FRIGATE, "fluxcoil");
        shieldless.shield = null;
        String volumatrix = "Can only be mounted on ships with Volumatrix Shielding";
        String gambeson = "Can only be mounted on top of \"Gambeson\" Armor Mounts";
        // Each row lacks one requirement, and the reason must name that one. The null-ship row
        // must be refused with its own error text rather than fail.
        Object[][] cases = {
            {"ryaz_ConvertedHangar", ship(FRIGATE, "ryaz_Engineering"), "Can not be installed on a frigate"},
            {"ryaz_ConvertedHangar", ShipFactory.makeShip(CRUISER, bays, "ryaz_Engineering"), "Ship has standard fighter bays"},
            {"ryaz_ConvertedHangar", ship(CRUISER), "Can only be installed on a Royal Azalean ship."},
            {"ryaz_ConvertedHangar", ship(CRUISER, "ryaz_Engineering", "converted_bay"), "Ship has fighter bays"},
            {"ryaz_ConvertedHangar", ship(CRUISER, "ryaz_Engineering", "phasefield"), "Can not be installed on a phase ship"},
            {"ryaz_DriveFieldStabilizer", ship(FRIGATE), "Can only be installed on dimension divers."},
            {"ryaz_FluxCoilAdjunct", ship(FRIGATE), "Can only be mounted on top of Flux Coil Adjunct"},
            {"ryaz_FluxCoilAdjunct", shieldless, "Ship has no shields"},
            {"ryaz_FluxCoilAdjunct", null, "Error: Ship not found"},
            {"ryaz_FlexibleShield", ship(CRUISER), volumatrix}, {"ryaz_ReflectiveShield", ship(CRUISER), volumatrix},
            {"ryaz_RigidShield", ship(CRUISER), volumatrix}, {"ryaz_SCS", ship(CRUISER), gambeson}, {"ryaz_TES", ship(CRUISER), gambeson},
            {"ryaz_Telepads", ship(CRUISER), "Can only be mounted on Royal Azalean mainline ships"}};
        for (Object[] c : cases) {
            ShipAPI s = (ShipAPI) c[1];
            // The message carries the expected reason, so a failing row can be told apart.
            assertFalse(mod((String) c[0]).isApplicableToShip(s), c[0] + ": " + c[2]);
            assertEquals(c[2], mod((String) c[0]).getUnapplicableReason(s));
        }
    }

    @Test
    void volumatrixShieldIsForcedDownBelowCriticalCrOrWithoutMageCrew() throws Exception {
        ShipAPI low = ship(CRUISER, VOLUMATRIX), ok = ship(CRUISER, VOLUMATRIX);
        // 0.19 and 0.2 bracket the limit: 0.2 keeps the shield, and 0.19 forces it off and blocks
        // the shield toggle.
        low.currentCR = 0.19f;
        ok.currentCR = 0.2f;
        low.shield.on = ok.shield.on = true;
        run(0.1f, 1, low, ok);
        assertTrue(low.shield.isOff() && low.blockedCommands.contains(TOGGLE_SHIELD_OR_PHASE_CLOAK));
        assertTrue(ok.shield.isOn() && ok.blockedCommands.isEmpty());
        // with the commissioned crews mod, only ships crewed by mages keep it
        Global.getSettings().getModManager().enabled.add("timid_commissioned_hull_mods");
        plugin.onApplicationLoad();
        ShipAPI mages = ship(CRUISER, VOLUMATRIX, "ryaz_CrewCommissionPirates");
        mages.shield.on = true;
        run(0.1f, 1, mages);
        assertTrue(ok.shield.isOff() && mages.shield.isOn());
    }

    @Test
    void volumatrixOverloadCostsCrOncePerOverload() {
        ShipAPI s = ship(CRUISER, VOLUMATRIX);
        s.currentCR = 0.85f;
        // The overload lasts two frames but costs 0.03 CR once: 0.85 to 0.82.
        s.fluxTracker.overloaded = true;
        run(0.1f, 2, s);
        eq(0.82f, s.currentCR);
        s.fluxTracker.overloaded = false;
        run(0.1f, 1);
        // A new overload, after a frame without one, costs another 0.03, down to 0.79.
        s.fluxTracker.overloaded = true;
        run(0.1f, 1);
        eq(0.79f, s.currentCR);
    }

    /** Whether the hullmod's static overload list still holds the ship. */
    static boolean listed(Class<?> hullmod, ShipAPI s) throws ReflectiveOperationException {
        // The field is static, so it is read with a null receiver. setAccessible lets the test
        // read it from outside the class.
        Field overloading = hullmod.getDeclaredField("overloading");
        overloading.setAccessible(true);
        return ((List<?>) overloading.get(null)).contains(s);
    }

    @Test
    void overloadListsLetGoOfWrecksAndShipsBelowCriticalCr() throws Exception {
        // p and q are the parents of the modules m and n. All four hullmod ships start overloaded.
        ShipAPI s = ship(CRUISER, VOLUMATRIX), low = ship(CRUISER, VOLUMATRIX), p = ship(CAPITAL_SHIP), q = ship(CAPITAL_SHIP);
        ShipAPI m = ship(FRIGATE, "ryaz_SYSTEM_VolumatrixShieldChild"), n = ship(FRIGATE, "ryaz_SYSTEM_VolumatrixShieldChild");
        m.parentStation = p;
        n.parentStation = q;
        s.fluxTracker.overloaded = low.fluxTracker.overloaded = m.fluxTracker.overloaded = n.fluxTracker.overloaded = true;
        // 0.21 minus the 0.03 overload cost leaves 0.18, below 0.2.
        low.currentCR = 0.21f;
        run(0.1f, 1, s, low, p, q, m, n);
        Class<?> child = ryaz_SYSTEM_VolumatrixShieldChild.class;
        assertTrue(listed(ryaz_VolumatrixShield.class, s) && listed(ryaz_VolumatrixShield.class, low) && listed(child, m) && listed(child, n));
        // s and m are wrecked themselves, n only through its parent q, and low through its CR. The
        // next frame must drop all four from the lists.
        s.hulk = m.hulk = q.hulk = true; // the overload costs low its last CR above 0.2
        run(0.1f, 1);
        assertFalse(listed(ryaz_VolumatrixShield.class, s) || listed(ryaz_VolumatrixShield.class, low) || listed(child, m) || listed(child, n));
    }

    @Test
    void moduleShieldIsForcedDownWhileParentVentsOrLacksCr() {
        ShipAPI p = ship(CAPITAL_SHIP), m = ship(FRIGATE, "ryaz_SYSTEM_VolumatrixShieldChild");
        m.parentStation = p;
        // A venting parent must force the module's shield off and block both shield toggling and
        // venting on the module.
        p.fluxTracker.venting = true;
        m.shield.on = true;
        run(0.1f, 1, p, m);
        assertTrue(m.shield.isOff());
        assertEquals(EnumSet.of(TOGGLE_SHIELD_OR_PHASE_CLOAK, VENT_FLUX), m.blockedCommands);
        p.fluxTracker.venting = false;
        // Parent CR 0.1 forces the module's shield off as well. The shield is set on again before
        // each frame, so each frame must turn it off itself.
        p.currentCR = 0.1f;
        m.shield.on = true;
        run(0.1f, 1);
        assertTrue(m.shield.isOff());
        p.currentCR = 0.7f;
        m.shield.on = true;
        run(0.1f, 1);
        // At parent CR 0.7 the shield stays on and the blocked commands are cleared.
        assertTrue(m.shield.isOn() && m.blockedCommands.isEmpty());
    }

    @Test
    void crewStatusFollowsCrForThePlayerShipOnly() {
        ShipAPI s = ship(FRIGATE, "ryaz_CrewCommission"), ai = ship(FRIGATE, "ryaz_CrewCommission");
        engine.playerShip = s;
        float[] cr = {0.7f, 0.6f, 0.35f, 0.1f};
        // 0.7 is the threshold, with no bonus. Below it the penalty grows toward -50%: 0.35 is
        // halfway and gives -25.
        String[][] want = {{"Steady", "0.0"}, {"Anxious", "-7.0"}, {"Struggling", "-25.0"}, {"Desperate!", "-42.0"}};
        for (int i = 0; i < cr.length; i++) {
            s.currentCR = ai.currentCR = cr[i];
            run(0.1f, 1, s, ai);
            String[] status = engine.statuses.get("ryaz_CrewCommission_TOOLTIP");
            assertEquals("Royal Azalean Crew Status : " + want[i][0], status[1]);
            assertEquals("Energy Weapon Bonus: " + want[i][1] + "%", status[2]);
            // One status entry only, although the AI ship has the same hullmod.
            assertEquals(1, engine.statuses.size());
        }
        // At CR 0.1 the AI ship is 6/7 of the way from 70% down to zero, so 6/7 of -50% leaves ×(1
        // - 3/7), written as 0.5 + 0.5/7.
        eq(0.5f + 0.5f / 7f, ai.stats.energyWeaponDamageMult.getModifiedValue());
    }
}
