/*
 * Stand-in for the game's ShipVariantAPI: the hullmod ids a ship is fitted with.
 */
package com.fs.starfarer.api.combat;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ShipVariantAPI {

    public final Set<String> hullMods = new LinkedHashSet<>();

    public Collection<String> getHullMods() {
        return hullMods;
    }

    public boolean hasHullMod(String id) {
        return hullMods.contains(id);
    }

    public void addMod(String id) {
        hullMods.add(id);
    }

    public void removeMod(String id) {
        hullMods.remove(id);
    }
}
