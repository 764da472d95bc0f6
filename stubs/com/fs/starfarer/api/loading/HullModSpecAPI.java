/*
 * Stand-in for the game's HullModSpecAPI: a hullmod's id, name and script (one instance per
 * hullmod; none for a hullmod without a script).
 */
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.BaseHullMod;

public class HullModSpecAPI {

    public final String id;
    public final String displayName;
    public final BaseHullMod effect;

    public HullModSpecAPI(String id, String displayName, BaseHullMod effect) {
        this.id = id;
        this.displayName = displayName;
        this.effect = effect;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BaseHullMod getEffect() {
        return effect;
    }
}
