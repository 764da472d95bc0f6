/*
 * Stand-in for the game's BaseIndustry: the base of an industry on a market. apply() recomputes
 * demand and the AI core's modifiers; unapply() takes them away.
 */
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseIndustry implements Industry {

    public static final int DEMAND_REDUCTION = 1;
    public static final float UPKEEP_MULT = 0.75f;

    protected String id;
    protected String name;
    protected MarketAPI market;
    protected String aiCoreId;
    /** Demand by commodity id, before demandReduction. */
    protected final Map<String, Integer> demand = new LinkedHashMap<>();
    protected MutableStat demandReduction = new MutableStat(0f);

    /** The host joins the industry made from industries.csv to its market. */
    public void init(String id, String name, MarketAPI market) {
        this.id = id;
        this.name = name;
        this.market = market;
    }

    public void setAICoreId(String aiCoreId) {
        this.aiCoreId = aiCoreId;
    }

    /** What the market asks of a commodity, after the demand reduction. */
    public int getDemand(String commodityId) {
        int quantity = demand.getOrDefault(commodityId, 0);
        return Math.max(0, quantity - Math.round(demandReduction.getModifiedValue()));
    }

    @Override
    public void apply() {
        apply(true);
    }

    /** The flag asks to update income and upkeep too, which the stand-in does not keep. */
    public void apply(boolean withIncomeUpdate) {
        demand.clear();
        demandReduction = new MutableStat(0f);
        if ("alpha_core".equals(aiCoreId)) {
            applyAlphaCoreModifiers();
            applyAlphaCoreSupplyAndDemandModifiers();
        } else {
            applyNoAICoreModifiers();
        }
    }

    @Override
    public void unapply() {
        demand.clear();
        applyNoAICoreModifiers();
    }

    /** index and desc name the source of the demand, which the stand-in does not keep. */
    protected void demand(int index, String commodityId, int quantity, String desc) {
        demand.put(commodityId, quantity);
    }

    protected String getModId() {
        return "ind_" + id;
    }

    protected String getModId(int index) {
        return "ind_" + id + "_" + index;
    }

    protected String getNameForModifier() {
        return name;
    }

    protected int getBaseStabilityMod() {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFunctional() {
        return true;
    }

    @Override
    public boolean isAvailableToBuild() {
        return true;
    }

    @Override
    public boolean showWhenUnavailable() {
        return true;
    }

    /** The industry's tooltip shows its AI core's section. */
    @Override
    public void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip, boolean expanded) {
        addAICoreSection(tooltip, AICoreDescriptionMode.INDUSTRY_TOOLTIP);
    }

    public void addAICoreSection(TooltipMakerAPI tooltip, AICoreDescriptionMode mode) {
        if ("alpha_core".equals(aiCoreId)) {
            addAlphaCoreDescription(tooltip, mode);
        }
    }

    protected void applyAlphaCoreModifiers() {
    }

    protected void applyNoAICoreModifiers() {
    }

    protected void applyAlphaCoreSupplyAndDemandModifiers() {
    }

    protected void addAlphaCoreDescription(TooltipMakerAPI tooltip, AICoreDescriptionMode mode) {
    }
}
