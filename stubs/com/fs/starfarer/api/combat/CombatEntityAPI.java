/*
 * Stand-in for the game's CombatEntityAPI: plain state of anything in a combat.
 */
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class CombatEntityAPI {

    public Vector2f location = new Vector2f();
    public Vector2f velocity = new Vector2f();
    public float facing;
    public float angularVelocity;
    /**
     * These are fixed starting values (radius 50, mass 100, 100 hitpoints) in this stub, rather
     * than ones from a hull or projectile spec as in the game.
     */
    public float collisionRadius = 50f;
    public float mass = 100f;
    public float hitpoints = 100f;
    public float maxHitpoints = 100f;
    public int owner;
    public CollisionClass collisionClass = CollisionClass.SHIP;
    public ShieldAPI shield;

    public Vector2f getLocation() {
        return location;
    }

    public Vector2f getVelocity() {
        return velocity;
    }

    public float getFacing() {
        return facing;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public float getCollisionRadius() {
        return collisionRadius;
    }

    public float getMass() {
        return mass;
    }

    public ShieldAPI getShield() {
        return shield;
    }

    public float getHitpoints() {
        return hitpoints;
    }

    public int getOwner() {
        return owner;
    }

    public CollisionClass getCollisionClass() {
        return collisionClass;
    }
}
