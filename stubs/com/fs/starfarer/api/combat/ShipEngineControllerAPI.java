/*
 * Stand-in for the game's ShipEngineControllerAPI: a renderer part; keeps the engine colour and
 * flame extension asked for, by the key of who asked.
 */
package com.fs.starfarer.api.combat;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class ShipEngineControllerAPI {

    public final Map<Object, Color> colors = new HashMap<>();
    public final Map<Object, float[]> flames = new HashMap<>();

    public void fadeToOtherColor(Object key, Color color, Color contrailColor, float effectLevel, float maxBlend) {
        colors.put(key, color);
    }

    public void extendFlame(Object key, float extendLengthFraction, float extendWidthFraction, float extendGlowFraction) {
        flames.put(key, new float[]{extendLengthFraction, extendWidthFraction, extendGlowFraction});
    }
}
