/*
 * Stand-in for MagicLib's MagicTargeting: picks a missile's target among the enemy ships within
 * range and a search cone around its facing, weighted by hull size.
 */
package data.scripts.util;

import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;

public class MagicTargeting {

    /** NO_RANDOM: the heaviest weight, the nearest among equals. FULL_RANDOM: a draw in proportion to the weights. */
    public enum targetSeeking {
        NO_RANDOM, FULL_RANDOM
    }

    /**
     * The weights are per hull size, 0 never picking that size. With failsafe, an empty cone
     * widens to the full circle. Null when nothing fits.
     */
    public static ShipAPI pickTarget(MissileAPI missile, targetSeeking seeking, int maxRange, int searchCone,
            int fighter, int frigate, int destroyer, int cruiser, int capital, boolean failsafe) {
        ShipAPI pick = null;
        float bestWeight = 0f, bestDist = 0f, total = 0f;
        for (ShipAPI ship : AIUtils.getNearbyEnemies(missile, maxRange)) {
            int weight = switch (ship.getHullSize()) {
                case FIGHTER -> fighter;
                case FRIGATE -> frigate;
                case DESTROYER -> destroyer;
                case CRUISER -> cruiser;
                case CAPITAL_SHIP -> capital;
                default -> 0;
            };
            float angle = VectorUtils.getAngle(missile.getLocation(), ship.getLocation());
            if (weight <= 0 || Math.abs(MathUtils.getShortestRotation(missile.getFacing(), angle)) > searchCone / 2f) {
                continue;
            }
            float dist = MathUtils.getDistanceSquared(missile.getLocation(), ship.getLocation());
            if (seeking == targetSeeking.FULL_RANDOM) {
                // One pass: each candidate takes the pick with chance weight / (weights so far).
                total += weight;
                if (Math.random() * total < weight) {
                    pick = ship;
                }
            } else if (pick == null || weight > bestWeight || (weight == bestWeight && dist < bestDist)) {
                pick = ship;
                bestWeight = weight;
                bestDist = dist;
            }
        }
        if (pick == null && failsafe && searchCone < 360) {
            return pickTarget(missile, seeking, maxRange, 360, fighter, frigate, destroyer, cruiser, capital, false);
        }
        return pick;
    }
}
