/*
 * Stand-in for the game's FullName: a person's first and last name.
 */
package com.fs.starfarer.api.characters;

public class FullName {

    public enum Gender {
        MALE, FEMALE
    }

    public String first = "";
    public String last = "";

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
