/*
 * Stand-in for the game's MutableShipStatsAPI: a ship's stats, each a real MutableStat (base 1
 * for multipliers, else 0; ShipFactory sets the hull's flux) or StatBonus (the *Bonus and *Mod
 * ones), plus the dynamic stats by id.
 */
package com.fs.starfarer.api.combat;

public class MutableShipStatsAPI {

    /**
     * Movement, sensor, burn, supply and CR stats start at base 0 in this stub and this class
     * fills none of them, whereas the game sets each ship's bases from its hull spec.
     */
    public final MutableStat acceleration = new MutableStat(0f);
    public final StatBonus armorBonus = new StatBonus();
    public final MutableStat armorDamageTakenMult = new MutableStat(1f);
    public final MutableStat autofireAimAccuracy = new MutableStat(0f);
    public final MutableStat ballisticRoFMult = new MutableStat(1f);
    public final StatBonus ballisticWeaponRangeBonus = new StatBonus();
    public final StatBonus beamWeaponRangeBonus = new StatBonus();
    public final StatBonus cargoMod = new StatBonus();
    public final MutableStat deceleration = new MutableStat(0f);
    public final MutableStat energyDamageTakenMult = new MutableStat(1f);
    public final MutableStat energyShieldDamageTakenMult = new MutableStat(1f);
    public final MutableStat energyWeaponDamageMult = new MutableStat(1f);
    public final StatBonus energyWeaponRangeBonus = new StatBonus();
    public final MutableStat fluxCapacity = new MutableStat(0f);
    public final MutableStat fluxDissipation = new MutableStat(0f);
    public final MutableStat fragmentationDamageTakenMult = new MutableStat(1f);
    public final StatBonus fuelMod = new StatBonus();
    public final StatBonus fuelUseMod = new StatBonus();
    public final MutableStat highExplosiveDamageTakenMult = new MutableStat(1f);
    public final MutableStat highExplosiveShieldDamageTakenMult = new MutableStat(1f);
    public final StatBonus hullBonus = new StatBonus();
    public final MutableStat hullDamageTakenMult = new MutableStat(1f);
    public final MutableStat kineticArmorDamageTakenMult = new MutableStat(1f);
    public final MutableStat kineticDamageTakenMult = new MutableStat(1f);
    public final MutableStat kineticShieldDamageTakenMult = new MutableStat(1f);
    public final MutableStat maxBurnLevel = new MutableStat(0f);
    public final StatBonus maxCrewMod = new StatBonus();
    public final MutableStat maxSpeed = new MutableStat(0f);
    public final MutableStat maxTurnRate = new MutableStat(0f);
    public final StatBonus minCrewMod = new StatBonus();
    /**
     * Fighter bays also start at 0 here rather than at the hull's bay count.
     */
    public final MutableStat numFighterBays = new MutableStat(0f);
    public final StatBonus overloadTimeMod = new StatBonus();
    public final MutableStat peakCRDuration = new MutableStat(0f);
    public final MutableStat sensorProfile = new MutableStat(0f);
    public final MutableStat sensorStrength = new MutableStat(0f);
    public final MutableStat shieldDamageTakenMult = new MutableStat(1f);
    public final MutableStat shieldUnfoldRateMult = new MutableStat(1f);
    public final MutableStat suppliesPerMonth = new MutableStat(0f);
    public final MutableStat turnAcceleration = new MutableStat(0f);
    public final MutableStat ventRateMult = new MutableStat(1f);
    public final MutableStat weaponMalfunctionChance = new MutableStat(0f);
    public final MutableStat zeroFluxMinimumFluxLevel = new MutableStat(0f);
    public final DynamicStatsAPI dynamic = new DynamicStatsAPI();

    public MutableStat getAcceleration() {
        return acceleration;
    }

    public StatBonus getArmorBonus() {
        return armorBonus;
    }

    public MutableStat getArmorDamageTakenMult() {
        return armorDamageTakenMult;
    }

    public MutableStat getAutofireAimAccuracy() {
        return autofireAimAccuracy;
    }

    public MutableStat getBallisticRoFMult() {
        return ballisticRoFMult;
    }

    public StatBonus getBallisticWeaponRangeBonus() {
        return ballisticWeaponRangeBonus;
    }

    public StatBonus getBeamWeaponRangeBonus() {
        return beamWeaponRangeBonus;
    }

    public StatBonus getCargoMod() {
        return cargoMod;
    }

    public MutableStat getDeceleration() {
        return deceleration;
    }

    public MutableStat getEnergyDamageTakenMult() {
        return energyDamageTakenMult;
    }

    public MutableStat getEnergyShieldDamageTakenMult() {
        return energyShieldDamageTakenMult;
    }

    public MutableStat getEnergyWeaponDamageMult() {
        return energyWeaponDamageMult;
    }

    public StatBonus getEnergyWeaponRangeBonus() {
        return energyWeaponRangeBonus;
    }

    public MutableStat getFluxCapacity() {
        return fluxCapacity;
    }

    public MutableStat getFluxDissipation() {
        return fluxDissipation;
    }

    public MutableStat getFragmentationDamageTakenMult() {
        return fragmentationDamageTakenMult;
    }

    public StatBonus getFuelMod() {
        return fuelMod;
    }

    public StatBonus getFuelUseMod() {
        return fuelUseMod;
    }

    public MutableStat getHighExplosiveDamageTakenMult() {
        return highExplosiveDamageTakenMult;
    }

    public MutableStat getHighExplosiveShieldDamageTakenMult() {
        return highExplosiveShieldDamageTakenMult;
    }

    public StatBonus getHullBonus() {
        return hullBonus;
    }

    public MutableStat getHullDamageTakenMult() {
        return hullDamageTakenMult;
    }

    public MutableStat getKineticArmorDamageTakenMult() {
        return kineticArmorDamageTakenMult;
    }

    public MutableStat getKineticDamageTakenMult() {
        return kineticDamageTakenMult;
    }

    public MutableStat getKineticShieldDamageTakenMult() {
        return kineticShieldDamageTakenMult;
    }

    public MutableStat getMaxBurnLevel() {
        return maxBurnLevel;
    }

    public StatBonus getMaxCrewMod() {
        return maxCrewMod;
    }

    public MutableStat getMaxSpeed() {
        return maxSpeed;
    }

    public MutableStat getMaxTurnRate() {
        return maxTurnRate;
    }

    public StatBonus getMinCrewMod() {
        return minCrewMod;
    }

    public MutableStat getNumFighterBays() {
        return numFighterBays;
    }

    public StatBonus getOverloadTimeMod() {
        return overloadTimeMod;
    }

    public MutableStat getPeakCRDuration() {
        return peakCRDuration;
    }

    public MutableStat getSensorProfile() {
        return sensorProfile;
    }

    public MutableStat getSensorStrength() {
        return sensorStrength;
    }

    public MutableStat getShieldDamageTakenMult() {
        return shieldDamageTakenMult;
    }

    public MutableStat getShieldUnfoldRateMult() {
        return shieldUnfoldRateMult;
    }

    public MutableStat getSuppliesPerMonth() {
        return suppliesPerMonth;
    }

    public MutableStat getTurnAcceleration() {
        return turnAcceleration;
    }

    public MutableStat getVentRateMult() {
        return ventRateMult;
    }

    public MutableStat getWeaponMalfunctionChance() {
        return weaponMalfunctionChance;
    }

    public MutableStat getZeroFluxMinimumFluxLevel() {
        return zeroFluxMinimumFluxLevel;
    }

    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }
}
