/*
 * Gives a market an industry that works only for ryaz-owned markets or for markets whose faction
 * has a positive relationship with ryaz. The same ownership and reputation test decides whether it
 * is hidden, functional and buildable. While applied, it demands luxury goods, drugs and crew
 * scaled by market size, lowers stability by one, adds ryaz to incoming population, and can yield
 * organs as gathering-point cargo. An assigned alpha core lowers stability further and raises
 * income.
 */
package data.scripts.campaign.econ;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketImmigrationModifier;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.population.PopulationComposition;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.SalvageEntity;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ryaz_Gambling extends BaseIndustry implements MarketImmigrationModifier {

    private static final String ID = "ryaz_Gambling";
    private static final String ID_BASE = "ryaz_Gambling_base";

    @Override
    public boolean isHidden() {
        // The owning ryaz faction always sees it; any other owner sees it only while its
        // relationship level with ryaz is positive.
        if (market.getFactionId().equals("ryaz")) {
            return false;
        } else {
            RepLevel rep = market.getFaction().getRelationshipLevel("ryaz");
            return !rep.isPositive();
        }
    }

    @Override
    public boolean isFunctional() {
        // This is the exact inverse of isHidden, so a visible industry is always a working one.
        if (market.getFactionId().equals("ryaz")) {
            return true;
        } else {
            RepLevel rep = market.getFaction().getRelationshipLevel("ryaz");
            return rep.isPositive();
        }
    }

    @Override
    public boolean isAvailableToBuild() {
        if (market.getFactionId().equals("ryaz")) {
            return true;
        } else {
            RepLevel rep = market.getFaction().getRelationshipLevel("ryaz");
            return rep.isPositive();
        }
    }

    @Override
    public boolean showWhenUnavailable() {
        return false;
    }

    @Override
    public void apply() {
        super.apply(true);

        int size = market.getSize();

        // Integer division halves the smaller demands: a size 6 market demands 6 luxury goods, 3
        // drugs and 3 crew, while size 1 gives 0 drugs and 0 crew.
        demand(0, "luxury_goods", size, "Base value for colony size");
        demand(0, "drugs", size / 2, "Base value for colony size");
        demand(0, "crew", size / 2, "Base value for colony size");

        // Demand is registered first and then cleared when not functional, so a market that loses
        // standing with ryaz keeps no demand and no base stability modifier.
        if (!isFunctional()) {
            demand.clear();
            market.getStability().unmodifyFlat(ID_BASE);
        } else {
            market.getStability().modifyFlat(ID_BASE, getBaseStabilityMod(), getNameForModifier());
        }
    }

    @Override
    public void unapply() {
        super.unapply();

        // Every stability key this class can use is removed, so nothing lingers after the industry
        // is removed or changed.
        market.getStability().unmodifyFlat(getModId());
        market.getStability().unmodifyFlat(ID);
        market.getStability().unmodifyFlat(ID_BASE);
    }

    @Override
    protected int getBaseStabilityMod() {
        // Negative, so a functional industry lowers stability by one point under ID_BASE.
        return -1;
    }

    @Override
    public void createTooltip(IndustryTooltipMode mode, TooltipMakerAPI tooltip, boolean expanded) {
        super.createTooltip(mode, tooltip, expanded);
    }

    public void modifyIncoming(MarketAPI market, PopulationComposition incoming) {
        // Adds a weight of 10 for ryaz to incoming population; this method does not check
        // isFunctional.
        incoming.add("ryaz", 10f);
    }

    /**
     * Mutable and shared by all instances; the tooltip shows it rounded to a whole number.
     */
    public static float ALPHA_CORE_BONUS = 1.0f;

    @Override
    protected void applyAlphaCoreModifiers() {
        // Both alpha-core effects use getModId(1), which lets applyNoAICoreModifiers remove them
        // together.
        market.getStability().modifyFlat(getModId(1), -ALPHA_CORE_BONUS, "Alpha core (" + getNameForModifier() + ")");
        market.getIncomeMult().modifyPercent(getModId(1), 10f, "Alpha core (" + getNameForModifier() + ")");
    }

    @Override
    protected void applyNoAICoreModifiers() {
        market.getStability().unmodifyFlat(getModId(1));
        market.getIncomeMult().unmodifyPercent(getModId(1));
        market.getStability().unmodifyFlat(getModId(0));
    }

    @Override
    protected void applyAlphaCoreSupplyAndDemandModifiers() {
        // DEMAND_REDUCTION and UPKEEP_MULT come from BaseIndustry and are also used in the tooltip
        // text.
        demandReduction.modifyFlat(getModId(0), DEMAND_REDUCTION, "Alpha core");
    }

    @Override
    protected void addAlphaCoreDescription(TooltipMakerAPI tooltip, AICoreDescriptionMode mode) {
        float opad = 10f;
        Color highlight = Misc.getHighlightColor();
        String pre = "Alpha-level AI core currently assigned. ";
        // The list and tooltip views get the shorter prefix without "currently assigned".
        if (mode == AICoreDescriptionMode.MANAGE_CORE_DIALOG_LIST || mode == AICoreDescriptionMode.INDUSTRY_TOOLTIP) {
            pre = "Alpha-level AI core. ";
        }
        // The description rounds ALPHA_CORE_BONUS. The "10.0%" text is a literal and must match
        // the 10f in applyAlphaCoreModifiers.
        String str = "" + Math.round(ALPHA_CORE_BONUS);

        if (mode == AICoreDescriptionMode.INDUSTRY_TOOLTIP) {
            CommoditySpecAPI coreSpec = Global.getSettings().getCommoditySpec(aiCoreId);
            TooltipMakerAPI text = tooltip.beginImageWithText(coreSpec.getIconName(), 48);
            // The upkeep figure is (1 - UPKEEP_MULT) * 100, truncated to an int; for example, a
            // multiplier of 0.75 would show "25%".
            text.addPara(pre + "Reduces upkeep cost by %s. Reduces demand by %s unit. " +
                    "Further reduces stability by %s and increases colony income by %s.",
                    0f, highlight,
                    new String[]{"" + (int) ((1f - UPKEEP_MULT) * 100f) + "%", "" + DEMAND_REDUCTION, str, "10.0%"});
            tooltip.addImageWithText(opad);
            return;
        }

        tooltip.addPara(pre + "Reduces upkeep cost by %s. Reduces demand by %s unit. " +
                "Further reduces stability by %s and increases colony income by %s.",
                opad, highlight,
                new String[]{"" + (int) ((1f - UPKEEP_MULT) * 100f) + "%", "" + DEMAND_REDUCTION, str, "10.0%"});
    }

    public CargoAPI generateCargoForGatheringPoint(Random random) {
        // A non-functional industry returns null instead of an empty cargo.
        if (!isFunctional()) {
            return null;
        }
        List<SalvageEntityGenDataSpec.DropData> dropRandom = new ArrayList<>();
        List<SalvageEntityGenDataSpec.DropData> dropValue = new ArrayList<>();
        SalvageEntityGenDataSpec.DropData d = new SalvageEntityGenDataSpec.DropData();
        
        // The same single entry, one organs unit with chance 1, fills both the value and the
        // random drop lists.
        d.chances = 1;
        d.addCommodity("organs", 1);

        dropRandom.add(d);
        dropValue.add(d);
        // The third argument grows as 2 to the power of market size; for example, size 5 passes 32
        // and size 6 passes 64.
        return SalvageEntity.generateSalvage(random, 1, 1, (float)Math.pow(2, market.getSize()), 1, dropValue, dropRandom);
    }
}
