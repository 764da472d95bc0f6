/*
 * Stand-in for the game's IntervalUtil: a timer that elapses after a random interval between
 * its min and max, then starts the next one.
 */
package com.fs.starfarer.api.util;

public class IntervalUtil {

    private float min, max, interval, elapsed;
    private boolean elapsedThisFrame;

    public IntervalUtil(float min, float max) {
        setInterval(min, max);
    }

    public void setInterval(float min, float max) {
        this.min = min;
        this.max = max;
        interval = min + (float) Math.random() * (max - min);
    }

    public void setElapsed(float elapsed) {
        this.elapsed = elapsed;
    }

    /** Adds the frame's time; intervalElapsed() then tells whether an interval ended in it. */
    public void advance(float amount) {
        elapsed += amount;
        elapsedThisFrame = elapsed >= interval;
        if (elapsedThisFrame) {
            elapsed -= interval;
            setInterval(min, max);
        }
    }

    public boolean intervalElapsed() {
        return elapsedThisFrame;
    }
}
