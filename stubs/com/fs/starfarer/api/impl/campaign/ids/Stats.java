/*
 * Stand-in for the game's Stats: ids of dynamic stats.
 */
package com.fs.starfarer.api.impl.campaign.ids;

public class Stats {

    /** The stat that lowers how much of a commodity a survey costs. */
    public static String getSurveyCostReductionId(String commodityId) {
        return "survey_cost_reduction_" + commodityId;
    }
}
