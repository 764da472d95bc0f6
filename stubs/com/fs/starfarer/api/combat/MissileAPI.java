/*
 * Stand-in for the game's MissileAPI: a projectile that flies by commands from its AI (which the
 * engine gets from the mod plugins when it enters combat). Commands are kept for the frame.
 */
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.List;

public class MissileAPI extends DamagingProjectileAPI {

    public float maxSpeed = 500f;
    public boolean fizzling, fading, fromMissile;
    public MissileAIPlugin missileAI;
    public final List<ShipCommand> commands = new ArrayList<>();

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public boolean isFizzling() {
        return fizzling;
    }

    public boolean isFading() {
        return fading;
    }

    public void setFromMissile(boolean fromMissile) {
        this.fromMissile = fromMissile;
    }

    public void giveCommand(ShipCommand command) {
        // Only kept; the game steers the missile by it.
        commands.add(command);
    }
}
