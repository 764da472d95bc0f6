/*
 * Stand-in for the game's DamageType: the kinds of damage the mod deals.
 */
package com.fs.starfarer.api.combat;

public enum DamageType {
    KINETIC, HIGH_EXPLOSIVE, FRAGMENTATION, ENERGY
}
