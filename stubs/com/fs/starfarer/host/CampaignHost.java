/*
 * Stand-in host for the campaign: starts a new game as the game does for a mod plugin, loading
 * the economy (data/campaign/markets.json) between onNewGame and onNewGameAfterEconomyLoad.
 */
package com.fs.starfarer.host;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import java.util.Map;
import org.json.JSONObject;

public class CampaignHost {

    public static SectorAPI newGame(BaseModPlugin plugin) throws ReflectiveOperationException {
        Global.sector = new SectorAPI();
        plugin.onNewGame();
        loadEconomy();
        plugin.onNewGameAfterEconomyLoad();
        return Global.sector;
    }

    /** Each market goes on its entity; one whose entity the sector lacks is left out. */
    static void loadEconomy() throws ReflectiveOperationException {
        JSONObject markets = GameHost.readJson("data/campaign/markets.json");
        for (String id : markets.keySet()) {
            JSONObject json = markets.getJSONObject(id);
            SectorEntityToken entity = Global.sector.getEntityById(json.getString("entity"));
            if (entity == null) {
                continue;
            }
            MarketAPI market = new MarketAPI(id);
            market.factionId = json.getString("faction");
            market.size = json.getInt("size");
            market.primaryEntity = entity;
            entity.market = market;
            Global.sector.economy.markets.put(id, market);
            for (Object industry : json.getJSONArray("industries")) {
                addIndustry(market, (String) industry);
            }
        }
    }

    /** Makes the industry from data/campaign/industries.csv, joins it to the market and applies it. */
    public static BaseIndustry addIndustry(MarketAPI market, String id) throws ReflectiveOperationException {
        for (Map<String, String> row : GameHost.readCsv("data/campaign/industries.csv")) {
            if (row.get("id").equals(id)) {
                BaseIndustry industry = (BaseIndustry) Global.getSettings().getScriptClassLoader()
                        .loadClass(row.get("plugin")).getDeclaredConstructor().newInstance();
                industry.init(id, row.get("name"), market);
                market.industries.add(industry);
                industry.apply();
                return industry;
            }
        }
        throw new IllegalArgumentException("no industry " + id + " in industries.csv");
    }
}
