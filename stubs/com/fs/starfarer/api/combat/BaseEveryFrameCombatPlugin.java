/*
 * Stand-in for the game's BaseEveryFrameCombatPlugin: an EveryFrameCombatPlugin doing nothing.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

public class BaseEveryFrameCombatPlugin implements EveryFrameCombatPlugin {

    @Override
    public void init(CombatEngineAPI engine) {
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
    }
}
