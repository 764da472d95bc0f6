/*
 * Decides, at a random interval of half a second to one second, whether the AI should fire the
 * Spellcast ship system, based on a personality id. advance first sets that id: the captain's
 * personality, a value worked out from the player's skills when this is the player's ship, or
 * "boarding" when the Telepads hull mod is fitted. The "timid" id compares the flux levels of
 * nearby allies. Every other id looks at nearby enemies and at the state of the first one found.
 * IDEAL_NUMBER_OF_TARGETS sets the minimum ship count for each id. init must run first, because
 * advance returns at once while the engine is unset.
 */
package data.scripts.shipsystems.ai;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.shipsystems.ryaz_Spellcast;
import data.scripts.shipsystems.ryaz_SpellcastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class ryaz_SpellcastAI implements ShipSystemAIScript {

    private static Logger log = Global.getLogger(ryaz_SpellcastAI.class);
    /**
     * Minimum number of filtered ships needed before firing, keyed by personality id. The count is
     * read through unboxing, so an id that advance can produce but that has no entry here makes
     * the comparison throw.
     */
    public static Map<String, Float> IDEAL_NUMBER_OF_TARGETS;


    static {
        IDEAL_NUMBER_OF_TARGETS = new HashMap<String, Float>();
        IDEAL_NUMBER_OF_TARGETS.put("reckless", 2f); // Needs at least 2 targets for Reckless
        IDEAL_NUMBER_OF_TARGETS.put("aggressive", 1f);
        IDEAL_NUMBER_OF_TARGETS.put("steady", 1f);
        IDEAL_NUMBER_OF_TARGETS.put("cautious", 1f); // Combined with a flux check below
        IDEAL_NUMBER_OF_TARGETS.put("timid", 1f); // Counts allies instead of enemies
        IDEAL_NUMBER_OF_TARGETS.put("boarding", 1f);
    }

    private CombatEngineAPI engine;
    private ShipAPI ship;
    /**
     * Limits how often the decision runs: the checks below run only on frames where a random
     * interval of 0.5 to 1 second has elapsed.
     */
    private final IntervalUtil tracker = new IntervalUtil(0.50f, 1f);

    @Override
    public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) {
        if (engine == null) {
            return;
        }
        if (engine.isPaused()) {
            return;
        }

        tracker.advance(amount);

        if(tracker.intervalElapsed()) {
            // This is checked only after the interval ticks, so a tick that lands on a frame where
            // the system can't be used is spent without acting.
            if (!AIUtils.canUseSystemThisFrame(ship)) {
                return;
            }

            if (ship.getCaptain() == null) {
                return;
            }

            if (ship.getCaptain().getPersonalityAPI() == null) {
                return;
            }

            String personality = ship.getCaptain().getPersonalityAPI().getId();
            // The player's ship takes its personality from the player's skills, not from its
            // captain's personality.
            if(ship == Global.getCombatEngine().getPlayerShip()) {
                personality = ryaz_SpellcastUtils.getPlayerPersonalityFromSkills(Global.getCombatEngine(), ship);
            }

            // The hull mod replaces whatever personality was found, so the ship takes the boarding
            // branch.
            if (ship.getVariant().hasHullMod("ryaz_Telepads")) {
                personality = "boarding";
            }

            if (personality.compareTo("timid") == 0) {
                List<ShipAPI> possibleTargets = AIUtils.getNearbyAllies(ship, ryaz_Spellcast.RANGES.get(personality));    // Gather up the allies that are close enough
                Iterator<ShipAPI> iter = possibleTargets.iterator();

                while (iter.hasNext()) {
                    ShipAPI possibleTarget = iter.next();    // Drop fighters, drones, dead ships, modules and non-allies.
                    if (possibleTarget.isFighter() || possibleTarget.isDrone() || !possibleTarget.isAlive()
                            || possibleTarget == ship || (possibleTarget.getParentStation() != null)
                            || possibleTarget.getOwner() != ship.getOwner()) {
                        iter.remove();
                    }
                }

                float equalizedLevel = ship.getFluxTracker().getFluxLevel();
                float maxLevel = equalizedLevel;    // Determining the highest allied flux level.
                float minLevel = equalizedLevel;    // Determining the lowest allied flux level.
                for (ShipAPI ally : possibleTargets) {
                    float currentFluxLevel = ally.getFluxTracker().getFluxLevel();
                    if (currentFluxLevel > maxLevel) {
                        maxLevel = currentFluxLevel;
                    }
                    if (currentFluxLevel < minLevel) {
                        minLevel = currentFluxLevel;
                    }
                    // This is a running pairwise average: each ally halves the weight of
                    // everything counted before it, so later allies count more. Example: own flux
                    // 0.2, then allies at 0.8 and 0.6, gives 0.5 and then 0.55, with a max of 0.8
                    // and a min of 0.2.
                    equalizedLevel = (equalizedLevel + currentFluxLevel) * .5f;
                }

                boolean isGoodTimeToUse = false;
                // With those numbers, 0.8 - 0.55 = 0.25 fails this test, but the spread of 0.6
                // passes the next one.
                if(Math.abs(equalizedLevel - maxLevel) > .4f)    { // If the average is more than 40% away from the max
                    isGoodTimeToUse = true;
                }
                if(Math.abs(minLevel - maxLevel) > .5f) { // If the spread between the min and max is greater than 50%
                    isGoodTimeToUse = true;
                }

                // At least one ally must remain, so an empty list never fires, whatever the flux
                // spread.
                if((possibleTargets.size() >= IDEAL_NUMBER_OF_TARGETS.get(personality)) && isGoodTimeToUse) {
                    ship.useSystem();
                }

                return;
            }

            List<ShipAPI> possibleTargets;
            if (personality.compareTo("reckless") == 0) {
                // The reckless id searches farther, by the ship's own collision radius added to
                // its range.
                possibleTargets = AIUtils.getNearbyEnemies(ship, ryaz_Spellcast.RANGES.get(personality) + ship.getCollisionRadius());
            } else {
                possibleTargets = AIUtils.getNearbyEnemies(ship, ryaz_Spellcast.RANGES.get(personality));
            }
            Iterator<ShipAPI> iter = possibleTargets.iterator();

            while (iter.hasNext()) {
                ShipAPI possibleTarget = iter.next();    // Drop fighters, drones, dead ships and non-enemies.
                if (possibleTarget.isFighter() || possibleTarget.isDrone() || !possibleTarget.isAlive()
                        || possibleTarget == ship || possibleTarget.getOwner() == ship.getOwner()) {
                    iter.remove();
                }
            }

            if (possibleTargets.size() >= IDEAL_NUMBER_OF_TARGETS.get(personality)) {
                // Only the first remaining entry is examined; the others count only toward the
                // minimum.
                ShipAPI primaryTarget = possibleTargets.get(0);

                if (personality.compareTo("boarding") == 0) {
                    // A target that is overloaded, venting, unshielded or has its shield off is
                    // boarded at once.
                    if (primaryTarget.getFluxTracker().isOverloadedOrVenting() || primaryTarget.getShield() == null || primaryTarget.getShield().isOff()) {
                        ship.useSystem();
                        return;
                    }

                    float angle = VectorUtils.getAngle(ship.getLocation(), primaryTarget.getLocation());
                    // Otherwise the system fires only when the utility reports that the line from
                    // this ship's center to the target's center does not hit the target's shield.
                    boolean hasHitShield = ryaz_SpellcastUtils.getShipCollisionPointHasHitShield(ship.getLocation(), primaryTarget.getLocation(), primaryTarget, angle);

                    if (!hasHitShield) {
                        ship.useSystem();
                    }
                } else if (personality.compareTo("cautious") == 0) {
                    // Cautious ignores the target's state and fires only while its own flux is
                    // below half.
                    if (ship.getFluxLevel() < 0.5) {
                        ship.useSystem();
                    }
                } else {
                    // Reckless, aggressive and steady fire when the first target has flux at 80%
                    // or more, is overloaded or venting, or has no shield or has it off.
                    if ((primaryTarget.getFluxLevel() >= 0.8 || primaryTarget.getFluxTracker().isOverloadedOrVenting() ||
                            (primaryTarget.getShield() == null) || (primaryTarget.getShield() != null && primaryTarget.getShield().isOff())))
                        ship.useSystem();
                }
            }
        }
    }

    @Override
    public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
        // Stores the ship and engine for advance; the system and the flags are not kept.
        this.ship = ship;
        this.engine = engine;
    }
}
