/*
 * Checks hullmods whose effect is fixed when the ship is built rather than per frame. Each test
 * builds a ship with the hullmod and any hullmod it needs, then reads stats and flux capacity at
 * once with no frames run. It also checks isApplicableToShip, the description parameters and the
 * tooltip sections. The expected figures are the factory ship's base values (1000 flux and hull,
 * 100 dissipation) changed by the percentages or flat amounts the descriptions state.
 */
package data.scripts.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.CRUISER;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.DESTROYER;
import static com.fs.starfarer.api.combat.ShipAPI.HullSize.FRIGATE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import org.junit.jupiter.api.Test;

/** Hullmods that act before and after ship creation and in the refit screen (jobs 14-33). */
class HullmodRefitTest extends HullmodFixture {

    /**
     * Both SCS and TES must show this line in their first image section.
     */
    static final String GAMBESON = "Only one combat module can be mounted on ships with \"Gambeson\" Armor Mounts";

    /**
     * Checks the first image-with-text section: its image must be the settings' gambeson tooltip
     * sprite, and its first paragraph must be GAMBESON.
     */
    static void gambeson(TooltipMakerAPI t) {
        assertEquals(Global.getSettings().getSpriteName("tooltips", "gambeson"), t.imagesWithText.get(0).image);
        assertEquals(GAMBESON, t.imagesWithText.get(0).paras.get(0));
    }

    @Test
    void job14AuxPower() {
        ShipAPI s = ship(FRIGATE, "ryaz_AuxPower");
        // The description's 150 and 20 are flat additions: 1000 + 150 flux capacity and 100 + 20
        // dissipation.
        eq(1150, s.fluxTracker.getMaxFlux(), 120, s.stats.fluxDissipation.getModifiedValue());
        assertEquals("150|20", desc("ryaz_AuxPower", s, 2));
        assertTrue(mod("ryaz_AuxPower").isApplicableToShip(s));
    }

    @Test
    void job15Ballast() {
        ShipAPI s = ship(CRUISER, "ryaz_Ballast");
        // A sensor profile factor of 0.25 is the described 75% reduction.
        eq(0.25f, s.stats.sensorProfile.computeMultMod());
        assertEquals("75", desc("ryaz_Ballast", s, 1));
    }

    @Test
    void job16BeltArmor() {
        MutableShipStatsAPI st = ship(DESTROYER, "ryaz_BeltArmor").stats;
        // The flat armor 100 is the destroyer's entry in the per-size list "60/100/130/150".
        eq(0.5f, st.highExplosiveDamageTakenMult.getModifiedValue(), 1.5f, st.kineticArmorDamageTakenMult.getModifiedValue(),
                1.75f, st.fragmentationDamageTakenMult.getModifiedValue(), 100, st.armorBonus.getFlatBonus());
        // The parameters are asked with a destroyer that lacks the hullmod, so they come from the
        // hull size alone.
        assertEquals("-50%|50%|75%|60/100/130/150", desc("ryaz_BeltArmor", ship(DESTROYER), 4));
    }

    @Test
    void job18ConvertedHangar() {
        ShipAPI s = ship(CRUISER, "ryaz_Engineering", "ryaz_ConvertedHangar");
        // A cruiser takes the middle entry of each per-size list: 2 of "1/2/3" bays, 80 crew of
        // "40/80/150", and 100 of "50/100/200" as a cargo cut.
        eq(2, s.stats.numFighterBays.getModifiedValue(), 80, s.stats.minCrewMod.getFlatBonus(), -100, s.stats.cargoMod.getFlatBonus());
        assertTrue(mod("ryaz_ConvertedHangar").isApplicableToShip(s));
        assertEquals("1/2/3 Fighter Bays|Royal Azalean Marines|40/80/150|50/100/200|Royal Azalean|Converted Hangars",
                desc("ryaz_ConvertedHangar", s, 6));
        // Parameter 6 is skipped and 7 is asked on its own.
        assertEquals("Apologies for the inconvenience.", mod("ryaz_ConvertedHangar").getDescriptionParam(7, CRUISER, s));
    }

    @Test
    void job21CrewCommissionPirates() {
        // Parameter 1 returns null, so the join shows "null".
        assertEquals("Volumatrix Shielding|null", desc("ryaz_CrewCommissionPirates", ship(FRIGATE, "ryaz_CrewCommissionPirates"), 2));
    }

    @Test
    void job22DriveFieldStabilizer() {
        ShipAPI s = ship(FRIGATE, "ryaz_Ballast", "ryaz_DriveFieldStabilizer");
        eq(1, s.stats.dynamic.getMod("fleet_burn_bonus").getFlatBonus());
        assertTrue(mod("ryaz_DriveFieldStabilizer").isApplicableToShip(s));
        assertEquals("1", desc("ryaz_DriveFieldStabilizer", s, 1));
    }

    @Test
    void job24FlexibleShield() {
        ShipAPI s = ship(CRUISER, "ryaz_VolumatrixShield", "ryaz_FlexibleShield");
        // Volumatrix's own ×1.5 high-explosive shield factor, times Flexible's -50%, gives 0.75.
        eq(1.5f * 0.5f, s.stats.highExplosiveShieldDamageTakenMult.getModifiedValue());
        assertTrue(mod("ryaz_FlexibleShield").isApplicableToShip(s));
        assertEquals("-50%|Volumatrix Shielding", desc("ryaz_FlexibleShield", s, 2));
    }

    @Test
    void job25FluxCoilAdjunct() {
        ShipAPI s = ship(FRIGATE, "fluxcoil", "ryaz_FluxCoilAdjunct");
        // 1200 is 1000 raised by the 20% the description gives, on top of fluxcoil.
        eq(1200, s.fluxTracker.getMaxFlux());
        assertTrue(mod("ryaz_FluxCoilAdjunct").isApplicableToShip(s));
        assertEquals("20%|Flux Coil Adjunct", desc("ryaz_FluxCoilAdjunct", s, 2));
    }

    @Test
    void job26ReflectiveShield() {
        ShipAPI s = ship(CRUISER, "ryaz_VolumatrixShield", "ryaz_ReflectiveShield");
        eq(0.5f, s.stats.energyShieldDamageTakenMult.getModifiedValue());
        assertTrue(mod("ryaz_ReflectiveShield").isApplicableToShip(s));
        assertEquals("-50%|Volumatrix Shielding", desc("ryaz_ReflectiveShield", s, 2));
    }

    @Test
    void job27RigidShield() {
        ShipAPI s = ship(CRUISER, "ryaz_VolumatrixShield", "ryaz_RigidShield");
        eq(0.5f, s.stats.kineticShieldDamageTakenMult.getModifiedValue());
        assertTrue(mod("ryaz_RigidShield").isApplicableToShip(s));
        assertEquals("-50%|Volumatrix Shielding", desc("ryaz_RigidShield", s, 2));
    }

    @Test
    void job28SCS() {
        ShipAPI s = ship(FRIGATE, "ryaz_CompositeArmor", "ryaz_SCS");
        MutableShipStatsAPI st = s.stats;
        // A flux capacity of 670 is 1000 less 33%. The survey reduction of 10 is what the first
        // paragraph ends with.
        eq(1.33f, st.sensorStrength.computeMultMod(), 1.33f, st.maxTurnRate.computeMultMod(), 2, st.maxBurnLevel.getModifiedValue(),
                2, st.cargoMod.getBonusMult(), 0.67f, st.suppliesPerMonth.computeMultMod(), 0.67f, st.armorBonus.getBonusMult(),
                670, s.fluxTracker.getMaxFlux(), 1.5f, st.kineticArmorDamageTakenMult.getModifiedValue(),
                0.5f, st.highExplosiveDamageTakenMult.getModifiedValue(),
                10, st.dynamic.getMod(Stats.getSurveyCostReductionId("heavy_machinery")).getFlatBonus());
        assertTrue(mod("ryaz_SCS").isApplicableToShip(s));
        TooltipMakerAPI t = tip("ryaz_SCS", s);
        // Exactly two paragraphs: bonuses first, then the three reductions.
        assertEquals(2, t.paras.size());
        assertTrue(t.paras.get(0).contains("Increases sensor range by 33% ") && t.paras.get(0).endsWith("supplies) by 10"));
        assertEquals("Decreases armor by -33% \nDecreases flux capacity by -33% \nDecreases flux dissipation by -33%", t.paras.get(1));
        gambeson(t);
    }

    @Test
    void job32TES() {
        ShipAPI s = ship(DESTROYER, "ryaz_CompositeArmor", "ryaz_TES");
        MutableShipStatsAPI st = s.stats;
        // Hull and flux capacity both go from 1000 up 33% to 1330 on this destroyer.
        eq(1330, s.fluxTracker.getMaxFlux(), 1330, s.maxHitpoints, 0.67f, st.ventRateMult.getModifiedValue(),
                2, st.highExplosiveDamageTakenMult.getModifiedValue(), 0.25f, st.fragmentationDamageTakenMult.getModifiedValue(),
                1.2f, st.fuelUseMod.getBonusMult());
        assertTrue(mod("ryaz_TES").isApplicableToShip(s));
        TooltipMakerAPI t = tip("ryaz_TES", s);
        assertTrue(t.paras.get(0).contains("Increases hull by 33% ") && t.paras.get(1).contains("Reduces vent rate by -33% "));
        gambeson(t);
    }

    @Test
    void job33Telepads() {
        ShipAPI s = ship(CRUISER, "ryaz_Engineering", "ryaz_Telepads");
        assertTrue(mod("ryaz_Telepads").isApplicableToShip(s));
        assertEquals("Grand Invocation|Lightning Strike|null", desc("ryaz_Telepads", s, 3));
    }
}
