package data.scripts.ai.missiles;

import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;

/**
 * Basic missile AI that flies straight for its first stage, then homes.
 */
public class ryaz_TwoStageMissileAI extends ryaz_BasicMissileAI {

    protected float firstStage = 1f;//seconds flown straight, without a target, before homing

    public ryaz_TwoStageMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        super(missile, launchingShip);
    }

    @Override
    public void advance(float amount) {
        if (firstStage > 0f && !engine.isPaused()) {
            firstStage -= amount;
            missile.giveCommand(ShipCommand.ACCELERATE);
            return;
        }
        super.advance(amount);
    }
}
