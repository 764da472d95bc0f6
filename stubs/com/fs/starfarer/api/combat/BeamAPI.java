/*
 * Stand-in for the game's BeamAPI: plain state of a weapon's beam as it fires (where it runs
 * from and to, what it touches); its damage and source are its weapon's.
 */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class BeamAPI {

    public final WeaponAPI weapon;
    public Vector2f from = new Vector2f();
    public Vector2f to = new Vector2f();
    public CombatEntityAPI damageTarget;
    public float width = 10f;
    /**
     * Stays 1 unless set; in the game it fades with charging.
     */
    public float brightness = 1f;

    public BeamAPI(WeaponAPI weapon) {
        this.weapon = weapon;
    }

    public WeaponAPI getWeapon() {
        return weapon;
    }

    public ShipAPI getSource() {
        return weapon.getShip();
    }

    public DamageAPI getDamage() {
        return weapon.getDamage();
    }

    public Vector2f getFrom() {
        return from;
    }

    public Vector2f getTo() {
        return to;
    }

    public CombatEntityAPI getDamageTarget() {
        return damageTarget;
    }

    public float getWidth() {
        return width;
    }

    public float getBrightness() {
        return brightness;
    }
}
