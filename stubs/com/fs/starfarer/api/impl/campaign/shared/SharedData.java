/*
 * Stand-in for the game's SharedData: campaign data shared by scripts, held by the sector.
 */
package com.fs.starfarer.api.impl.campaign.shared;

import com.fs.starfarer.api.Global;
import java.util.ArrayList;
import java.util.List;

public class SharedData {

    /** The factions whose people person bounties can target. */
    public static class PersonBountyEventData {

        public final List<String> participatingFactions = new ArrayList<>();

        public void addParticipatingFaction(String factionId) {
            participatingFactions.add(factionId);
        }
    }

    public final PersonBountyEventData personBountyEventData = new PersonBountyEventData();

    public static SharedData getData() {
        return Global.getSector().sharedData;
    }

    public PersonBountyEventData getPersonBountyEventData() {
        return personBountyEventData;
    }
}
