/*
 * Stand-in for the game's CombatEngineAPI: keeps what is in a combat and advances it each frame
 * (advance), calling the mod's plugins, hullmods, weapon effects and AIs as the game does.
 * Damage takes hull, or raises flux on a shield hit; what is drawn or shown is only kept.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.host.GameHost;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public class CombatEngineAPI {

    public record Particle(Vector2f loc, Vector2f vel, float size, float duration, boolean smoke) {
    }

    public record EmpArc(ShipAPI source, Vector2f from, CombatEntityAPI target, float damage,
            float emp, boolean piercing) {
    }

    public record Flare(Vector2f loc, float thickness, float length) {
    }

    public final List<ShipAPI> ships = new ArrayList<>();
    /** Every shot in play, missiles too. */
    public final List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    public final List<MissileAPI> missiles = new ArrayList<>();
    public final List<EveryFrameCombatPlugin> plugins = new ArrayList<>();
    public final Map<String, Object> customData = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<EmpArc> arcs = new ArrayList<>();
    public final List<Flare> flares = new ArrayList<>();
    /** This frame's status lines for the player's ship: key -> {icon, title, data}. */
    public final Map<Object, String[]> statuses = new HashMap<>();
    public float elapsed, pausedTime;
    public boolean paused;
    public ShipAPI playerShip;
    /** The part of the field on screen: all of it unless a caller narrows it. */
    public final Vector2f viewCenter = new Vector2f();
    public float viewWidth = Float.POSITIVE_INFINITY, viewHeight = Float.POSITIVE_INFINITY;

    public void addPlugin(EveryFrameCombatPlugin plugin) {
        plugins.add(plugin);
        plugin.init(this);
    }

    /** Puts a ship or shot into play; a missile gets the AI the mod plugins pick for it. */
    public void addEntity(CombatEntityAPI entity) {
        if (entity instanceof ShipAPI ship) {
            ships.add(ship);
        } else if (entity instanceof DamagingProjectileAPI shot) {
            projectiles.add(shot);
        }
        if (entity instanceof MissileAPI missile) {
            missiles.add(missile);
            PluginPick<MissileAIPlugin> best = null;
            for (BaseModPlugin plugin : GameHost.plugins) {
                PluginPick<MissileAIPlugin> pick = plugin.pickMissileAI(missile, missile.source);
                if (pick != null && (best == null || pick.priority.compareTo(best.priority) > 0)) {
                    best = pick;
                }
            }
            if (best != null) {
                missile.missileAI = best.plugin;
            }
        }
    }

    public void removeEntity(CombatEntityAPI entity) {
        ships.remove(entity);
        projectiles.remove(entity);
        missiles.remove(entity);
    }

    public boolean isEntityInPlay(CombatEntityAPI entity) {
        return ships.contains(entity) || projectiles.contains(entity);
    }

    /** A frame: plugins, each ship's hullmods, weapon effects and system AI, then missile AIs. */
    public void advance(float amount) {
        statuses.clear();
        for (MissileAPI missile : missiles) {
            missile.commands.clear();
        }
        for (ShipAPI ship : ships) {
            ship.commands.clear();
            ship.blockedCommands.clear();
        }
        List<InputEventAPI> events = new ArrayList<>();
        for (EveryFrameCombatPlugin plugin : new ArrayList<>(plugins)) {
            plugin.advance(amount, events);
        }
        for (ShipAPI ship : new ArrayList<>(ships)) {
            for (BaseHullMod hullMod : ship.getHullModEffects()) {
                hullMod.advanceInCombat(ship, amount);
            }
            for (WeaponAPI weapon : ship.getAllWeapons()) {
                if (weapon.everyFrameEffect != null) {
                    weapon.everyFrameEffect.advance(amount, this, weapon);
                }
                if (weapon.beamEffect != null) {
                    for (BeamAPI beam : new ArrayList<>(weapon.beams)) {
                        weapon.beamEffect.advance(amount, this, beam);
                    }
                }
            }
            if (ship.systemAI != null) {
                ship.systemAI.advance(amount, null, null, ship.getShipTarget());
            }
        }
        for (MissileAPI missile : new ArrayList<>(missiles)) {
            if (missile.missileAI != null && isEntityInPlay(missile)) {
                missile.missileAI.advance(amount);
            }
        }
        if (paused) {
            pausedTime += amount;
        } else {
            elapsed += amount;
        }
    }

    /** A shot hits: it deals its damage, its on-hit effect runs, and it leaves play. */
    public void projectileHit(DamagingProjectileAPI shot, CombatEntityAPI target, Vector2f point) {
        boolean shieldHit = isShieldHit(target, point);
        applyDamage(target, point, shot.damage, shot.damageType, 0f, false, false, shot.source);
        if (shot.onHitEffect != null) {
            shot.onHitEffect.onHit(shot, target, point, shieldHit, this);
        }
        removeEntity(shot);
    }

    private static boolean isShieldHit(CombatEntityAPI target, Vector2f point) {
        return target instanceof ShipAPI ship && ship.getShield() != null && ship.getShield().isOn()
                && ship.getShield().isWithinArc(point);
    }

    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type,
            float emp, boolean bypassShields, boolean dealsSoftFlux, Object source) {
        if (!bypassShields && isShieldHit(target, point)) {
            ((ShipAPI) target).getFluxTracker().increaseFlux(damage, !dealsSoftFlux);
            return;
        }
        // In this stub, damage type, EMP and armor play no part: the raw amount comes off
        // hitpoints, unlike the game, where armor and damage type change what the hull takes.
        target.hitpoints -= damage;
        if (target.hitpoints <= 0f) {
            removeEntity(target);
        }
    }

    public CombatEntityAPI spawnProjectile(ShipAPI ship, WeaponAPI weapon, String weaponId,
            Vector2f point, float angle, Vector2f shipVelocity) {
        // Always makes a missile, whatever weaponId names, with no spec lookup; the game builds
        // the projectile that the weapon spec describes.
        MissileAPI missile = new MissileAPI();
        missile.projectileSpecId = weaponId;
        missile.source = ship;
        missile.weapon = weapon;
        missile.owner = ship.owner;
        missile.location.set(point);
        missile.facing = angle;
        missile.velocity.set(shipVelocity);
        addEntity(missile);
        return missile;
    }

    public void spawnEmpArc(ShipAPI source, Vector2f from, CombatEntityAPI anchor,
            CombatEntityAPI target, DamageType type, float damage, float emp, float maxRange,
            String sound, float thickness, Color fringe, Color core) {
        // Only recorded in this stub: the arc deals no damage or EMP, unlike the game, where it
        // strikes its target.
        arcs.add(new EmpArc(source, from, target, damage, emp, false));
    }

    public void spawnEmpArcPierceShields(ShipAPI source, Vector2f from, CombatEntityAPI anchor,
            CombatEntityAPI target, DamageType type, float damage, float emp, float maxRange,
            String sound, float thickness, Color fringe, Color core) {
        arcs.add(new EmpArc(source, from, target, damage, emp, true));
    }

    public void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness,
            float duration, Color color) {
        // Only recorded; brightness and color are dropped and nothing is drawn, unlike the game.
        particles.add(new Particle(loc, vel, size, duration, false));
    }

    public void addSmokeParticle(Vector2f loc, Vector2f vel, float size, float opacity,
            float duration, Color color) {
        particles.add(new Particle(loc, vel, size, duration, true));
    }

    public void maintainStatusForPlayerShip(Object key, String icon, String title, String data,
            boolean isDebuff) {
        // Only stored in this stub; nothing is shown and isDebuff is ignored.
        statuses.put(key, new String[] {icon, title, data});
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public boolean isPaused() {
        return paused;
    }

    public float getTotalElapsedTime(boolean includePaused) {
        return includePaused ? elapsed + pausedTime : elapsed;
    }

    public ShipAPI getPlayerShip() {
        return playerShip;
    }

    public List<ShipAPI> getShips() {
        return ships;
    }

    public List<MissileAPI> getMissiles() {
        return missiles;
    }
}
