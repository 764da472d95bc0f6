/*
 * These tests cover the gambling industry on Port Sapphire in a new game. They check the demand,
 * stability and income it applies, its alpha-core effects and tooltip text, and the all-zero state
 * left after unapply. They also check that of three owning factions, only independent runs it; the
 * other two hide it, disable it and give no gathering-point cargo.
 */
package data.scripts.campaign.econ;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.host.CampaignHost;
import data.scripts.HostFixture;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ryaz_GamblingTest extends HostFixture {

    MarketAPI market;
    ryaz_Gambling den;

    @BeforeEach
    void newGame() throws Exception {
        market = CampaignHost.newGame(plugin).getEconomy().getMarket("ryaz_PortSapphire");
        // The den is taken to be the market's first industry.
        den = (ryaz_Gambling) market.industries.get(0);
    }

    /**
     * The order is hidden, functional, buildable, the demand for luxury goods, drugs and crew,
     * then stability and the income multiplier.
     */
    List<Object> state() {
        return List.of(den.isHidden(), den.isFunctional(), den.isAvailableToBuild(), den.getDemand("luxury_goods"),
                den.getDemand("drugs"), den.getDemand("crew"), market.getStability().getModifiedValue(),
                market.getIncomeMult().getModifiedValue());
    }

    @Test
    void gamblingOnPortSapphire() {
        assertEquals(List.of(false, true, true, 6, 3, 3, -1f, 1f), state());
        assertEquals(Map.of("ryaz", 10f), market.getIncoming().weights);
        // Seeding Random with 1 makes the generated cargo repeatable, here 64 organs.
        assertEquals(Map.of("organs", 64f), den.generateCargoForGatheringPoint(new Random(1)).commodities);

        den.setAICoreId("alpha_core");
        // The alpha core cuts each demand by one, lowers stability from -1 to -2 and raises income
        // from 1 to 1.1.
        den.apply();
        assertEquals(List.of(false, true, true, 5, 2, 2, -2f, 1.1f), state());
        TooltipMakerAPI tip = new TooltipMakerAPI();
        den.createTooltip(Industry.IndustryTooltipMode.NORMAL, tip, false);
        den.addAICoreSection(tip, Industry.AICoreDescriptionMode.MANAGE_CORE_DIALOG_LIST);
        List<String> text = List.of("Alpha-level AI core. Reduces upkeep cost by 25%. Reduces demand by 1 unit. "
                + "Further reduces stability by 1 and increases colony income by 10.0%.");
        // The same paragraph has to appear both in the image-and-text block, under the core's
        // icon, and among the tooltip's plain paragraphs.
        assertEquals(text, tip.imagesWithText.get(0).paras);
        assertEquals(Global.getSettings().getCommoditySpec("alpha_core").getIconName(), tip.imagesWithText.get(0).image);
        assertEquals(text, tip.paras);

        den.unapply();
        // After unapply, demand, stability and income all return to zero or neutral, while the
        // three visibility flags stay as they were.
        assertEquals(List.of(false, true, true, 0, 0, 0, 0f, 1f), state());
    }

    @Test
    void onlyMarketsFriendlyWithRyazRunIt() {
        for (String faction : List.of("independent", "player", "hegemony")) {
            market.factionId = faction;
            den.apply();
            boolean on = faction.equals("independent");
            // When the market is not run by independent, the den is hidden, not functional and not
            // buildable, with no demand and no stability change.
            assertEquals(List.of(!on, on, on, on ? 6 : 0, on ? 3 : 0, on ? 3 : 0, on ? -1f : 0f, 1f), state());
            assertEquals(on, den.generateCargoForGatheringPoint(new Random(1)) != null);
        }
        assertFalse(den.showWhenUnavailable());
    }
}
