/*
 * Stand-in for the game's WeaponAPI: plain state of a ship's weapon, with the effect plugins
 * that its data would name (the engine advances them each frame) and its firing beams.
 */
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class WeaponAPI {

    public enum WeaponType {
        BALLISTIC, ENERGY, MISSILE
    }

    public ShipAPI ship;
    public WeaponType type = WeaponType.ENERGY;
    public WeaponSlotAPI slot = new WeaponSlotAPI();
    public WeaponSpecAPI spec = new WeaponSpecAPI();
    public DamageAPI damage = new DamageAPI();
    public Vector2f location = new Vector2f();
    public float range = 1000f;
    public float chargeLevel;
    /** Ammo left and its most; a weapon with maxAmmo 0 uses none. */
    public int ammo, maxAmmo;
    public EveryFrameWeaponEffectPlugin everyFrameEffect;
    public BeamEffectPlugin beamEffect;
    public final List<BeamAPI> beams = new ArrayList<>();

    public ShipAPI getShip() {
        return ship;
    }

    public WeaponType getType() {
        return type;
    }

    public WeaponSlotAPI getSlot() {
        return slot;
    }

    public WeaponSpecAPI getSpec() {
        return spec;
    }

    public DamageAPI getDamage() {
        return damage;
    }

    public Vector2f getLocation() {
        return location;
    }

    public float getRange() {
        return range;
    }

    public float getChargeLevel() {
        return chargeLevel;
    }

    public int getAmmo() {
        return ammo;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public int getMaxAmmo() {
        return maxAmmo;
    }

    public boolean usesAmmo() {
        return maxAmmo > 0;
    }
}
