/*
 * Stand-in for the game's Misc: the helpers the mod calls.
 */
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignTerrainAPI;
import java.awt.Color;

public class Misc {

    public static CampaignTerrainAPI getHyperspaceTerrain() {
        return Global.getSector().hyperspaceTerrain;
    }

    public static Color getHighlightColor() {
        return Color.YELLOW;
    }

    /** The value to one decimal, without it when whole: 33f gives "33", 12.46f gives "12.5". */
    public static String getRoundedValue(float value) {
        float rounded = Math.round(value * 10f) / 10f;
        return rounded == (int) rounded ? "" + (int) rounded : "" + rounded;
    }
}
