/*
 * Stand-in for the game's ShieldAPI: a ship's shield as plain state (on or off, facing and arc in
 * degrees), centred on its ship.
 */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class ShieldAPI {

    public final CombatEntityAPI ship;
    public boolean on;
    public float facing;
    public float arc = 360f;

    public ShieldAPI(CombatEntityAPI ship) {
        this.ship = ship;
    }

    public Vector2f getLocation() {
        return ship.getLocation();
    }

    /** The shield reaches to its ship's collision radius. */
    public float getRadius() {
        // The game's shield keeps its own radius, apart from the ship's collision radius; here it
        // is always that collision radius.
        return ship.getCollisionRadius();
    }

    public boolean isOn() {
        return on;
    }

    public boolean isOff() {
        return !on;
    }

    public void toggleOff() {
        on = false;
    }

    /** Whether the direction from the ship to the point lies within the arc around the facing. */
    public boolean isWithinArc(Vector2f point) {
        Vector2f from = ship.getLocation();
        float angle = (float) Math.toDegrees(Math.atan2(point.y - from.y, point.x - from.x));
        float off = ((angle - facing) % 360f + 540f) % 360f - 180f;
        return Math.abs(off) <= arc / 2f;
    }
}
