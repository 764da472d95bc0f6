/*
 * Stand-in for the game's MarketAPI: a colony on an entity, with its faction, size, stability
 * and income multiplier, people and industries.
 */
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.impl.campaign.population.PopulationComposition;
import java.util.ArrayList;
import java.util.List;

public class MarketAPI {

    public final String id;
    public String factionId;
    public int size;
    public SectorEntityToken primaryEntity;
    public final MutableStat stability = new MutableStat(0f);
    public final MutableStat incomeMult = new MutableStat(1f);
    public PersonAPI admin;
    public final CommDirectoryAPI commDirectory = new CommDirectoryAPI();
    public final List<PersonAPI> people = new ArrayList<>();
    public final List<Industry> industries = new ArrayList<>();

    public MarketAPI(String id) {
        this.id = id;
    }

    public int getSize() {
        return size;
    }

    public String getFactionId() {
        return factionId;
    }

    public FactionAPI getFaction() {
        return Global.getSector().getFaction(factionId);
    }

    public MutableStat getStability() {
        return stability;
    }

    public MutableStat getIncomeMult() {
        return incomeMult;
    }

    public void setAdmin(PersonAPI admin) {
        this.admin = admin;
    }

    public CommDirectoryAPI getCommDirectory() {
        return commDirectory;
    }

    public void addPerson(PersonAPI person) {
        people.add(person);
    }

    /** Who moves here: each industry that modifies immigration has its say. */
    public PopulationComposition getIncoming() {
        // Only industries are asked here, each call on a fresh composition; in the game, market
        // conditions and other immigration modifiers added to the market can also change who moves
        // in.
        PopulationComposition incoming = new PopulationComposition();
        for (Industry industry : industries) {
            if (industry instanceof MarketImmigrationModifier) {
                ((MarketImmigrationModifier) industry).modifyIncoming(this, incoming);
            }
        }
        return incoming;
    }
}
