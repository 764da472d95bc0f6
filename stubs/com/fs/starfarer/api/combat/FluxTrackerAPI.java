/*
 * Stand-in for the game's FluxTrackerAPI: a ship's flux as plain state; its most is the ship's
 * flux capacity stat.
 */
package com.fs.starfarer.api.combat;

public class FluxTrackerAPI {

    public final MutableStat capacity;
    public float currFlux, hardFlux;
    public boolean overloaded, venting;

    public FluxTrackerAPI(MutableStat capacity) {
        this.capacity = capacity;
    }

    public float getMaxFlux() {
        return capacity.getModifiedValue();
    }

    public float getCurrFlux() {
        return currFlux;
    }

    public float getFluxLevel() {
        return getMaxFlux() > 0f ? currFlux / getMaxFlux() : 0f;
    }

    public boolean isOverloaded() {
        return overloaded;
    }

    public boolean isOverloadedOrVenting() {
        return overloaded || venting;
    }

    /** Raises flux up to the most; hard flux counts toward hardFlux too. */
    public void increaseFlux(float amount, boolean hard) {
        float added = Math.min(amount, getMaxFlux() - currFlux);
        currFlux += added;
        if (hard) {
            hardFlux += added;
        }
    }

    public void decreaseFlux(float amount) {
        currFlux = Math.max(0f, currFlux - amount);
        hardFlux = Math.min(hardFlux, currFlux);
    }
}
