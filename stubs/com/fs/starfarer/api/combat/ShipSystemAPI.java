/*
 * Stand-in for the game's ShipSystemAPI: a ship's system as plain state.
 */
package com.fs.starfarer.api.combat;

public class ShipSystemAPI {

    public boolean active, coolingDown, outOfAmmo;

    public boolean isActive() {
        return active;
    }

    public boolean isCoolingDown() {
        return coolingDown;
    }

    public boolean isOutOfAmmo() {
        return outOfAmmo;
    }
}
