package data.scripts.ai.missiles;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.util.MagicTargeting;

/**
 * Basic missile AI that picks its target with MagicTargeting, fighters first: the nearest enemy
 * fighter within 3000 units in a 90 degree cone ahead (else all around), then the smaller hulls.
 */
public class ryaz_AntiFighterAI extends ryaz_BasicMissileAI {

    public ryaz_AntiFighterAI(MissileAPI missile, ShipAPI launchingShip) {
        super(missile, launchingShip);
    }

    @Override
    protected CombatEntityAPI pickTarget() {
        return MagicTargeting.pickTarget(missile, MagicTargeting.targetSeeking.NO_RANDOM, 3000, 90, 5, 4, 3, 2, 1, true);
    }
}
