/*
 * Stand-in for the game's StatBonus: flat, percent and mult modifiers kept by source id. A value
 * they modify becomes (value * (1 + percents / 100) + flats) * mults.
 */
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatBonus {

    public final Map<String, Float> flat = new LinkedHashMap<>();
    public final Map<String, Float> percent = new LinkedHashMap<>();
    public final Map<String, Float> mult = new LinkedHashMap<>();

    public void modifyFlat(String id, float value) {
        flat.put(id, value);
    }

    /**
     * The description is dropped in this stub, while the game's StatBonus keeps it with the
     * modifier for display.
     */
    public void modifyFlat(String id, float value, String desc) {
        modifyFlat(id, value);
    }

    public void modifyPercent(String id, float value) {
        percent.put(id, value);
    }

    public void modifyPercent(String id, float value, String desc) {
        modifyPercent(id, value);
    }

    public void modifyMult(String id, float value) {
        mult.put(id, value);
    }

    public void unmodifyFlat(String id) {
        flat.remove(id);
    }

    public void unmodifyPercent(String id) {
        percent.remove(id);
    }

    public float getFlatBonus() {
        float sum = 0f;
        for (float v : flat.values()) {
            sum += v;
        }
        return sum;
    }

    public float computeMultMod() {
        float product = 1f;
        for (float v : mult.values()) {
            product *= v;
        }
        return product;
    }

    private float percentMult() {
        float sum = 0f;
        for (float v : percent.values()) {
            sum += v;
        }
        return 1f + sum / 100f;
    }

    /** The percents and mults together, as one multiplier. */
    public float getBonusMult() {
        return percentMult() * computeMultMod();
    }

    public float computeEffective(float value) {
        return (value * percentMult() + getFlatBonus()) * computeMultMod();
    }
}
