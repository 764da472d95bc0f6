/*
 * Stand-in for the game's PersonAPI: plain state of a person (officer, captain, admin).
 */
package com.fs.starfarer.api.characters;

public class PersonAPI {

    public String factionId;
    public FullName.Gender gender;
    public String rankId;
    public String postId;
    public String portraitSprite;
    public final FullName name = new FullName();
    public final MutableCharacterStatsAPI stats = new MutableCharacterStatsAPI();
    /** An officer's personality; a person made by the factory starts steady. */
    public PersonalityAPI personality = new PersonalityAPI("steady");

    public void setFaction(String factionId) {
        this.factionId = factionId;
    }

    public void setGender(FullName.Gender gender) {
        this.gender = gender;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public FullName getName() {
        return name;
    }

    public void setPortraitSprite(String portraitSprite) {
        this.portraitSprite = portraitSprite;
    }

    public MutableCharacterStatsAPI getStats() {
        return stats;
    }

    public PersonalityAPI getPersonalityAPI() {
        return personality;
    }
}
