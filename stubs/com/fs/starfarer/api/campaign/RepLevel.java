/*
 * Stand-in for the game's RepLevel: the named bands of a relationship value from -1 to 1. Each
 * level begins at its threshold, counted away from neutral; setting a level sets its threshold.
 */
package com.fs.starfarer.api.campaign;

public enum RepLevel {
    VENGEFUL(-0.75f), HOSTILE(-0.5f), INHOSPITABLE(-0.25f), SUSPICIOUS(-0.1f), NEUTRAL(0f),
    FAVORABLE(0.1f), WELCOMING(0.25f), FRIENDLY(0.5f), COOPERATIVE(0.75f);

    public final float threshold;

    RepLevel(float threshold) {
        this.threshold = threshold;
    }

    public boolean isPositive() {
        return threshold > 0f;
    }

    public static RepLevel getLevelFor(float value) {
        RepLevel level = NEUTRAL;
        for (RepLevel l : values()) {
            if (Math.signum(l.threshold) == Math.signum(value) && Math.abs(value) >= Math.abs(l.threshold)
                    && Math.abs(l.threshold) > Math.abs(level.threshold)) {
                level = l;
            }
        }
        return level;
    }
}
