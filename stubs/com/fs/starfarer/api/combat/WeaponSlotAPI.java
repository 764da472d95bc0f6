/*
 * Stand-in for the game's WeaponSlotAPI: the slot a weapon sits in.
 */
package com.fs.starfarer.api.combat;

public class WeaponSlotAPI {

    public String id = "WS0001";
    public boolean hidden;

    public String getId() {
        return id;
    }

    public boolean isHidden() {
        return hidden;
    }
}
