/*
 * Stand-in for the game's Ranks: ids of people's ranks and posts.
 */
package com.fs.starfarer.api.impl.campaign.ids;

public class Ranks {

    public static final String FACTION_LEADER = "factionLeader";
    public static final String POST_FACTION_LEADER = "factionLeader";
}
