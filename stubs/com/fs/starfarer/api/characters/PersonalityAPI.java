/*
 * Stand-in for the game's PersonalityAPI: an officer's personality by id (timid, cautious,
 * steady, aggressive, reckless).
 */
package com.fs.starfarer.api.characters;

public class PersonalityAPI {

    public final String id;

    public PersonalityAPI(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
