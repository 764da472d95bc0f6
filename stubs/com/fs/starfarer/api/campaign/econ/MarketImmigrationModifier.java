/*
 * Stand-in for the game's MarketImmigrationModifier: something that changes who moves to a market.
 */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.impl.campaign.population.PopulationComposition;

public interface MarketImmigrationModifier {

    void modifyIncoming(MarketAPI market, PopulationComposition incoming);
}
