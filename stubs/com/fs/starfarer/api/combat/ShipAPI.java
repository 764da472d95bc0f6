/*
 * Stand-in for the game's ShipAPI: plain state of a ship in combat, made by
 * com.fs.starfarer.host.ShipFactory. Commands given or blocked are kept for the frame (the
 * engine clears them), and a use of the ship system is counted.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ShipAPI extends CombatEntityAPI {

    public enum HullSize {
        DEFAULT, FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP
    }

    public String id = "ship";
    public HullSize hullSize = HullSize.FRIGATE;
    public ShipHullSpecAPI hullSpec = new ShipHullSpecAPI();
    public final ShipVariantAPI variant = new ShipVariantAPI();
    public final MutableShipStatsAPI stats = new MutableShipStatsAPI();
    public final FluxTrackerAPI fluxTracker = new FluxTrackerAPI(stats.fluxCapacity);
    public ShipSystemAPI system = new ShipSystemAPI();
    public ShipSystemAIScript systemAI;
    public final ShipEngineControllerAPI engineController = new ShipEngineControllerAPI();
    public PersonAPI captain;
    public ShipAPI parentStation, shipTarget;
    public float currentCR = 0.7f;
    public boolean hulk, drone;
    public int originalOwner;
    public final List<WeaponAPI> weapons = new ArrayList<>();
    public final List<ShipCommand> commands = new ArrayList<>();
    public final Set<ShipCommand> blockedCommands = EnumSet.noneOf(ShipCommand.class);
    public int systemUses;

    {
        shield = new ShieldAPI(this);
    }

    public String getId() {
        return id;
    }

    public HullSize getHullSize() {
        return hullSize;
    }

    public boolean isFrigate() {
        return hullSize == HullSize.FRIGATE;
    }

    public boolean isFighter() {
        return hullSize == HullSize.FIGHTER;
    }

    public boolean isDrone() {
        return drone;
    }

    public boolean isHulk() {
        return hulk;
    }

    public boolean isAlive() {
        return !hulk && hitpoints > 0f;
    }

    public ShipHullSpecAPI getHullSpec() {
        return hullSpec;
    }

    public ShipVariantAPI getVariant() {
        return variant;
    }

    public MutableShipStatsAPI getMutableStats() {
        return stats;
    }

    public FluxTrackerAPI getFluxTracker() {
        return fluxTracker;
    }

    public float getCurrFlux() {
        return fluxTracker.getCurrFlux();
    }

    public float getFluxLevel() {
        return fluxTracker.getFluxLevel();
    }

    public ShipSystemAPI getSystem() {
        return system;
    }

    public ShipEngineControllerAPI getEngineController() {
        return engineController;
    }

    public PersonAPI getCaptain() {
        return captain;
    }

    public ShipAPI getParentStation() {
        return parentStation;
    }

    public ShipAPI getShipTarget() {
        return shipTarget;
    }

    public float getCurrentCR() {
        return currentCR;
    }

    public void setCurrentCR(float currentCR) {
        this.currentCR = currentCR;
    }

    public int getOriginalOwner() {
        return originalOwner;
    }

    public List<WeaponAPI> getAllWeapons() {
        return weapons;
    }

    /**
     * Only counts the call in this stub, unlike the game's ShipAPI, where it tries to activate the
     * ship system.
     */
    public void useSystem() {
        systemUses++;
    }

    public void giveCommand(ShipCommand command) {
        commands.add(command);
    }

    public void blockCommandForOneFrame(ShipCommand command) {
        blockedCommands.add(command);
    }

    /** For the engine: the scripts of the variant's hullmods, as Global.settings holds them. */
    public List<BaseHullMod> getHullModEffects() {
        List<BaseHullMod> effects = new ArrayList<>();
        for (String modId : variant.hullMods) {
            HullModSpecAPI spec = Global.getSettings().getHullModSpec(modId);
            if (spec != null && spec.getEffect() != null) {
                effects.add(spec.getEffect());
            }
        }
        return effects;
    }
}
