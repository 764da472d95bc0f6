/*
 * Tests the hullmods whose effect comes from per-frame combat code. Each test builds ships with
 * hullmod ids and puts them in play with run, which adds ships not yet in the engine and then
 * advances it. It then reads stats, launched missiles, engine status entries and engine colors.
 * Status entries are keyed by the hullmod id plus "_TOOLTIP" and hold an image, a title and a text
 * line, so a whole entry can be compared as one array. Later run calls with no ships still advance
 * every ship added earlier in the test, so the order of calls within a test sets the elapsed time
 * each assertion sees.
 */
package data.scripts.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.CAPITAL_SHIP;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.CRUISER;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.DESTROYER;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.FRIGATE;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Hullmods that act each combat frame (jobs 13-34). */
class HullmodCombatTest extends HullmodFixture {

    /**
     * Looks the sprite up in the settings, so expected status and tooltip images come from the
     * same source the hullmod reads.
     */
    static String sprite(String category, String id) {
        return Global.getSettings().getSpriteName(category, id);
    }

    /**
     * Adds the weapon straight to the ship's weapon list, with no mounting rules. The test keeps
     * the returned object, so changing its ammo later is seen by the hullmod on the next frame.
     */
    static WeaponAPI weapon(ShipAPI s, WeaponType type, String slot, int ammo, int maxAmmo) {
        WeaponAPI w = new WeaponAPI();
        w.type = type;
        w.slot.id = slot;
        w.ammo = ammo;
        w.maxAmmo = maxAmmo;
        s.weapons.add(w);
        return w;
    }

    /**
     * Counts only missiles with the flare spec, from any ship. Enemy missiles placed by the test
     * share engine.missiles, so the spec filter keeps them out of the count.
     */
    long flares() {
        return engine.missiles.stream().filter(m -> "flarelauncher1".equals(m.projectileSpecId)).count();
    }

    @Test
    void job13APS() {
        ShipAPI s = ship(FRIGATE, "ryaz_APS");
        engine.playerShip = s;
        missile(1, 150f, 0f);
        run(0.05f, 4, s); // the first frame only sets up; each next one launches a flare
        // Three frames after the setup frame give the three flares of a frigate salvo.
        assertEquals(3, flares());
        run(0.05f, 1);
        // Right after the salvo, the status shows the reload message with the 3.0 second interval.
        assertArrayEquals(new String[]{sprite("ui", "ryaz_APS"), "APS STATUS : RELOADING", "Available every 3.0 seconds"},
                engine.statuses.get("ryaz_APS_TOOLTIP"));
        // One 0.05 s frame after the salvo plus these 57 make 58 frames, which is 2.9 s of reload,
        // still short of 3 s, so no new flare may appear yet.
        run(0.05f, 57); // the salvo of a frigate is 3, then a reload of 3 seconds
        assertEquals(3, flares());
        // Four more frames bring the reload to 3.1 s, past the interval, so firing resumes.
        run(0.05f, 4);
        assertTrue(flares() > 3);
        assertEquals("APS STATUS : FIRING", engine.statuses.get("ryaz_APS_TOOLTIP")[1]);
        // Both description parameters list four values joined by "/", and the frigate's figures
        // used above (3 flares, 3 seconds) stand first.
        assertEquals("3/3/3/3|3/4/5/6", desc("ryaz_APS", s, 2));
    }

    @Test
    void apsGatesEachShipApartAndAimsAtTheNearestEnemyMissile() {
        // Ship b sits 1000 units above a, so each ship gets its own enemy missile 150 units above
        // it, at a bearing of 90 degrees.
        ShipAPI a = ship(FRIGATE, "ryaz_APS"), b = ship(FRIGATE, "ryaz_APS");
        b.location.set(0f, 1000f);
        // This owner-0 missile lies about 42 units from a, nearer than the enemy one, and must be
        // ignored when aiming.
        missile(0, 30f, -30f);
        missile(1, 0f, 150f);
        missile(1, 0f, 1150f);
        // Advancing both ships in the same frames makes the per-ship flare counts show whether the
        // launch timer is kept per ship or shared.
        run(0.025f, 5, a, b); // the first frame only sets up; then a flare every 0.05 seconds
        for (ShipAPI s : new ShipAPI[] {a, b}) {
            // Filtering by source separates the two ships. Four frames after setup at 0.025 s make
            // 0.1 s, enough for two flares at one per 0.05 s.
            List<MissileAPI> fired = engine.missiles.stream().filter(m -> m.source == s).toList();
            assertEquals(2, fired.size());
            // 10 to 20 degrees short of the bearing to the enemy missile, 90, not the nearer own one
            assertTrue(fired.stream().allMatch(m -> m.facing >= 70f && m.facing <= 80f));
        }
    }

    @Test
    void apsStatusShowsOnlyThePlayersOwnShip() {
        // Only the ship without the hullmod is the player's at first, while the AI ship sits next
        // to the enemy missile and fires.
        ShipAPI plain = ship(FRIGATE), own = ship(FRIGATE, "ryaz_APS"), ai = ship(FRIGATE, "ryaz_APS");
        own.location.set(0f, 1000f); // no enemy missile in its range
        missile(1, 150f, 0f);
        engine.playerShip = plain;
        run(0.05f, 3, plain, own, ai); // the AI ship launches two flares
        assertEquals(2, flares());
        // The AI ship fired, yet no status appears, because the player ship lacks the hullmod.
        assertFalse(engine.statuses.containsKey("ryaz_APS_TOOLTIP"));
        engine.playerShip = own;
        run(0.05f, 1); // the AI ship advances last and fires again
        assertEquals(3, flares());
        // SEARCHING comes from the player's own ship, which has no target in range, even though
        // the AI ship advanced after it and fired.
        assertEquals("APS STATUS : SEARCHING", engine.statuses.get("ryaz_APS_TOOLTIP")[1]);
    }

    @Test
    void job17ChildModuleInheritBuffs() {
        // The module is a destroyer whose parentStation is a capital ship carrying the buffs, set
        // before either ship enters play.
        ShipAPI p = ship(CAPITAL_SHIP), m = ship(DESTROYER, "ryaz_ChildModuleInheritBuffs");
        m.parentStation = p;
        MutableShipStatsAPI ps = p.stats, ms = m.stats;
        // A ×1.2 then +100 on a 1000 hull gives 1300, a ratio of 1.3. The module takes it as hull
        // damage taken 1/1.3, and the armor's +50% comes back as 1/1.5.
        ps.hullBonus.modifyMult("p", 1.2f);
        ps.hullBonus.modifyFlat("p", 100f);
        ps.armorBonus.modifyPercent("p", 50f);
        ps.energyWeaponRangeBonus.modifyPercent("p", 50f);
        ps.energyWeaponRangeBonus.modifyFlat("p", 100f);
        ps.kineticDamageTakenMult.modifyMult("p", 0.8f);
        // This single frame already passes 2 s, yet nothing is copied. The copy shows only after
        // the next frame.
        run(2.01f, 1, p, m); // until 2 seconds in, nothing is inherited
        eq(1f, ms.kineticDamageTakenMult.getModifiedValue());
        run(0.02f, 1);
        // Range is copied as separate multiplier and flat parts (1.5 and 100), while the
        // damage-taken multiplier is copied as is (0.8).
        eq(1f / 1.3f, ms.hullDamageTakenMult.getModifiedValue(), 1f / 1.5f, ms.armorDamageTakenMult.getModifiedValue(),
                1.5f, ms.energyWeaponRangeBonus.getBonusMult(), 100f, ms.energyWeaponRangeBonus.getFlatBonus(),
                0.8f, ms.kineticDamageTakenMult.getModifiedValue());
    }

    @Test
    void job19CrewCommission() {
        ShipAPI s = ship(FRIGATE, "ryaz_CrewCommission");
        // CR 0.85 lies halfway between the 70% threshold and 100%. Half of the 25% maximum from
        // the description gives ×1.125, which the status rounds to +13.0%.
        s.currentCR = 0.85f;
        engine.playerShip = s;
        run(0.1f, 1, s);
        eq(1.125f, s.stats.energyWeaponDamageMult.getModifiedValue());
        assertArrayEquals(new String[]{sprite("ui", "ryaz_CrewCommission"), "Royal Azalean Crew Status : Inspired!",
                "Energy Weapon Bonus: +13.0%"}, engine.statuses.get("ryaz_CrewCommission_TOOLTIP"));
        assertEquals("25%|70%|-50%|Volumatrix Shielding", desc("ryaz_CrewCommission", s, 4));
    }

    @Test
    void job20CrewCommissionAIOnly() {
        ShipAPI s = ship(FRIGATE, "ryaz_CrewCommissionAIOnly");
        // At full CR the AI-only variant gives its whole 50%, so ×1.5.
        s.currentCR = 1f;
        engine.playerShip = s;
        run(0.1f, 1, s);
        eq(1.5f, s.stats.energyWeaponDamageMult.getModifiedValue());
        assertArrayEquals(new String[]{sprite("ui", "ryaz_CrewCommission"), "Royal Azalean Crew Status : Inspired!",
                "Energy Weapon Bonus: +50.0%"}, engine.statuses.get("ryaz_CrewCommissionAIOnly_TOOLTIP"));
        // CR 0.35 is halfway down from 70% to zero, so half of the -10% penalty gives ×0.95.
        s.currentCR = 0.35f;
        run(0.1f, 1);
        eq(0.95f, s.stats.energyWeaponDamageMult.getModifiedValue());
        assertEquals("50%|70%|-10%|Volumatrix Shielding", desc("ryaz_CrewCommissionAIOnly", s, 4));
    }

    @Test
    void job23EscapeThrusters() {
        ShipAPI s = ship(FRIGATE, "ryaz_EscapeThrusters");
        // An empty energy weapon in a normal slot must not release the thrusters.
        weapon(s, WeaponType.ENERGY, "WS0001", 0, 0);
        WeaponAPI drop = weapon(s, WeaponType.MISSILE, "DROP_1", 1, 1);
        run(0.1f, 1, s); // a slot whose id lacks DROP does not count
        // While the DROP slot still holds ammo, no speed is added to the factory ship's zero base.
        eq(0f, s.stats.maxSpeed.getModifiedValue());
        // Emptying the DROP weapon is what switches the thruster boost and engine color on.
        drop.ammo = 0;
        run(0.1f, 1);
        MutableShipStatsAPI st = s.stats;
        eq(100f, st.maxSpeed.getModifiedValue(), 100f, st.maxTurnRate.getModifiedValue(),
                150f, st.acceleration.getModifiedValue(), 150f, st.turnAcceleration.getModifiedValue());
        // Engine colors are keyed by the hullmod's effect object, which mod returns from the
        // settings.
        assertEquals(new Color(255, 100, 0), s.engineController.colors.get(mod("ryaz_EscapeThrusters")));
    }

    @Test
    void job29SkinHotrod() {
        ShipAPI s = ship(FRIGATE, "ryaz_SKIN_hotrod");
        MutableShipStatsAPI st = s.stats;
        // These stats are set when the ship is built, before any frame runs. The 0.67 peak time
        // and 133 dissipation match the 33% figures in the description, on a base dissipation of
        // 100.
        eq(30f, st.maxSpeed.getModifiedValue(), 120f, st.deceleration.getModifiedValue(),
                2f, st.zeroFluxMinimumFluxLevel.getModifiedValue(), 133f, st.fluxDissipation.getModifiedValue(),
                0.67f, st.peakCRDuration.computeMultMod(), 0.02f, st.weaponMalfunctionChance.getModifiedValue());
        assertEquals("30.0|33%|2%|33%", desc("ryaz_SKIN_hotrod", s, 4));
        // The engine color is set per frame, so one frame must run before it can be read.
        run(0.1f, 1, s);
        assertEquals(new Color(255, 100, 100), s.engineController.colors.get(mod("ryaz_SKIN_hotrod")));
        TooltipMakerAPI t = tip("ryaz_SKIN_hotrod", s);
        assertEquals(sprite("characters", "isolla"), t.imagesWithText.get(0).image);
        // The first paragraph must match the hullmod's text exactly, including its spelling.
        assertEquals("Reduces peak performance time by 33% \nCauses a 2% chance of weapon malfuctions", t.paras.get(0));
    }

    @Test
    void job30SkinVespa() {
        ShipAPI s = ship(CRUISER, "ryaz_SKIN_vespa");
        // Both stats are set at creation: ×1.33 ballistic rate of fire and ×0.88 minimum crew,
        // matching the 33% and -12% in the texts.
        eq(1.33f, s.stats.ballisticRoFMult.getModifiedValue(), 0.88f, s.stats.minCrewMod.getBonusMult());
        assertEquals("33%|60 seconds", desc("ryaz_SKIN_vespa", s, 2));
        // Both weapons start at 1 of 4 ammo, so a refill shows on the missile weapon, and its
        // absence shows on the ballistic one.
        WeaponAPI missiles = weapon(s, WeaponType.MISSILE, "WS0001", 1, 4), shells = weapon(s, WeaponType.BALLISTIC, "WS0002", 1, 4);
        // One 30 s frame stays short of the 60 s interval, so no refill yet.
        run(30f, 1, s);
        assertEquals(1, missiles.ammo);
        run(40f, 1); // the refill comes 60 to 70 seconds in, for missiles only
        assertArrayEquals(new int[]{4, 1}, new int[]{missiles.ammo, shells.ammo});
        TooltipMakerAPI t = tip("ryaz_SKIN_vespa", s).imagesWithText.get(0);
        assertEquals(sprite("characters", "lilian"), t.image);
        assertEquals("Increases ballistic weapon RoF by 33% \nReduces minimum crew requirement by -12% \n"
                + "Autoforges missile ammunition every 60 seconds", t.paras.get(0));
    }

    @Test
    void job31VolumatrixShieldChild() {
        // The parent carries Rigid Shield, whose kinetic shield factor the module is expected to
        // copy later.
        ShipAPI p = ship(CRUISER, "ryaz_RigidShield"), m = ship(FRIGATE, "ryaz_SYSTEM_VolumatrixShieldChild");
        m.parentStation = p;
        // The module starts with venting disabled (×0) and ×3 shield unfold rate before any frame.
        eq(0f, m.stats.ventRateMult.getModifiedValue(), 3f, m.stats.shieldUnfoldRateMult.getModifiedValue());
        p.stats.shieldDamageTakenMult.modifyMult("p", 0.8f);
        run(2.01f, 1, p, m);
        // After 2.01 s the parent's plain shield multiplier is mirrored, but the hullmod-based
        // kinetic factor is not yet.
        eq(0.8f, m.stats.shieldDamageTakenMult.getModifiedValue(), 1f, m.stats.kineticShieldDamageTakenMult.getModifiedValue());
        run(0.02f, 1); // 2 seconds in, the parent's shield hullmods are copied
        // The kinetic 0.5 is Rigid Shield's -50%.
        eq(0.5f, m.stats.kineticShieldDamageTakenMult.getModifiedValue(), 1.5f, m.stats.highExplosiveShieldDamageTakenMult.getModifiedValue());
        // The overload flag stays set across both frames, so only the once-per-overload rule keeps
        // the parent at 580 flux, 180 of it hard, rather than taking the flux twice.
        m.fluxTracker.currFlux = 1000f;
        m.fluxTracker.overloaded = true;
        run(0.02f, 2); // an overload moves the module's flux to a cruiser parent once
        eq(0f, m.getCurrFlux(), 580f, p.getCurrFlux(), 180f, p.fluxTracker.hardFlux);
    }

    @Test
    void job34VolumatrixShield() {
        ShipAPI s = ship(CRUISER, "ryaz_VolumatrixShield");
        // These stats are fixed at creation. Description parameter 7 returns null, which the join
        // writes as "null".
        eq(1.5f, s.stats.highExplosiveShieldDamageTakenMult.getModifiedValue(), 0.5f, s.stats.overloadTimeMod.getBonusMult(),
                3f, s.stats.shieldUnfoldRateMult.getModifiedValue());
        assertEquals("50%|70%|2%|0%|20%|Royal Azalean|Arian|null", desc("ryaz_VolumatrixShield", s, 8));
        // At CR 0.85 the shield takes ×0.9 damage.
        s.currentCR = 0.85f;
        run(0.1f, 1, s);
        eq(0.9f, s.stats.shieldDamageTakenMult.getModifiedValue());
        // CR 0.35 sits halfway from 70% to zero, the factor 0.5 in the expected 1 + 0.5 × 0.33.
        s.currentCR = 0.35f;
        run(0.1f, 1);
        eq(1f + 0.5f * 0.33f, s.stats.shieldDamageTakenMult.getModifiedValue());
    }
}
