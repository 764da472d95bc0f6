/*
 * Stand-in for the game's EveryFrameCombatPlugin: a combat-wide script, started with init and
 * advanced each frame.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

public interface EveryFrameCombatPlugin {

    void init(CombatEngineAPI engine);

    void advance(float amount, List<InputEventAPI> events);
}
