/*
 * Stand-in for the game's Industry: a building on a market, as the market and the host use it.
 */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface Industry {

    enum IndustryTooltipMode {
        NORMAL
    }

    enum AICoreDescriptionMode {
        INDUSTRY_TOOLTIP, MANAGE_CORE_DIALOG_LIST
    }

    void apply();

    void unapply();

    boolean isHidden();

    boolean isFunctional();

    boolean isAvailableToBuild();

    boolean showWhenUnavailable();

    void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip, boolean expanded);
}
