/*
 * This AI changes only how a target is chosen. A linear pass over every enemy keeps the closest
 * fighter, and when there is none it falls back to the nearest enemy of any kind.
 */
package data.scripts.ai.missiles;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.AIUtils;

/**
 * Basic missile AI whose target is the nearest enemy fighter, else the nearest enemy.
 */
public class ryaz_AntiFighterSimpleAI extends ryaz_BasicMissileAI {

    public ryaz_AntiFighterSimpleAI(MissileAPI missile, ShipAPI launchingShip) {
        super(missile, launchingShip);
    }

    @Override
    protected CombatEntityAPI pickTarget() {
        ShipAPI nearest = null;
        // With a range of Float.MAX_VALUE, the pass covers the whole battlefield.
        for (ShipAPI enemy : AIUtils.getNearbyEnemies(missile, Float.MAX_VALUE)) {
            // Comparing squared distances keeps the same order as true distances without taking a
            // root. Because the test is a strict <, a tie keeps the fighter found first.
            if (enemy.isFighter() && (nearest == null
                    || MathUtils.getDistanceSquared(missile.getLocation(), enemy.getLocation())
                    < MathUtils.getDistanceSquared(missile.getLocation(), nearest.getLocation()))) {
                nearest = enemy;
            }
        }
        return nearest != null ? nearest : AIUtils.getNearestEnemy(missile);
    }
}
