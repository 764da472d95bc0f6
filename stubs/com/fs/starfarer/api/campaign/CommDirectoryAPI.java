/*
 * Stand-in for the game's CommDirectoryAPI: the people a market lists for contact, in order.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;
import java.util.ArrayList;
import java.util.List;

public class CommDirectoryAPI {

    public final List<PersonAPI> people = new ArrayList<>();

    public void addPerson(PersonAPI person, int index) {
        people.add(index, person);
    }
}
