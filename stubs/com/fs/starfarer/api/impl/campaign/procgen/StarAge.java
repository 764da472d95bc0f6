/*
 * Stand-in for the game's StarAge: the age of a star, which flavours generated bodies.
 */
package com.fs.starfarer.api.impl.campaign.procgen;

public enum StarAge {
    YOUNG, AVERAGE, OLD
}
