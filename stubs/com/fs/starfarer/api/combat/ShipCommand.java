/*
 * Stand-in for the game's ShipCommand: the commands the mod gives or blocks.
 */
package com.fs.starfarer.api.combat;

public enum ShipCommand {
    ACCELERATE, TURN_LEFT, TURN_RIGHT, TOGGLE_SHIELD_OR_PHASE_CLOAK, VENT_FLUX
}
