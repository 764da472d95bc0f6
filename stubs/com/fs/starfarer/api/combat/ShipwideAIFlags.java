/*
 * Stand-in for the game's ShipwideAIFlags: handed to a ship-system AI; the mod reads none.
 */
package com.fs.starfarer.api.combat;

public class ShipwideAIFlags {
}
