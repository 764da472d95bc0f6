/*
 * Stand-in for the game's ModManagerAPI: which mods are enabled, from a set a caller fills.
 */
package com.fs.starfarer.api;

import java.util.HashSet;
import java.util.Set;

public class ModManagerAPI {

    public final Set<String> enabled = new HashSet<>();

    public boolean isModEnabled(String id) {
        return enabled.contains(id);
    }
}
