/*
 * Stand-in for the game's MutableStat: a base value with modifiers kept by source id, as in
 * StatBonus.
 */
package com.fs.starfarer.api.combat;

public class MutableStat extends StatBonus {

    public float base;

    public MutableStat(float base) {
        this.base = base;
    }

    public float getModifiedValue() {
        return computeEffective(base);
    }
}
