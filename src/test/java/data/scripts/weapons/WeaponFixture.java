package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SoundAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.HostFixture;
import java.util.List;

/** Frigates in play, their weapons and shots, as a combat holds them. */
public abstract class WeaponFixture extends HostFixture {

    /** A frigate (50 crew, steady captain) of the owner at (x, 0), in play. */
    protected ShipAPI ship(int owner, float x) {
        ShipHullSpecAPI spec = new ShipHullSpecAPI();
        spec.minCrew = 50f;
        return inPlay(ShipFactory.makeShip(ShipAPI.HullSize.FRIGATE, spec), owner, x, 0f);
    }

    /** A weapon (100 damage) on the ship, at its centre. */
    protected static WeaponAPI weapon(ShipAPI s) {
        WeaponAPI w = new WeaponAPI();
        w.ship = s;
        // The weapon shares the ship's location vector, so it moves with the ship.
        w.location = s.location;
        s.weapons.add(w);
        return w;
    }

    /** A damageless shot from a weapon of the ship hits at its location, else the target's centre. */
    protected <T extends DamagingProjectileAPI> T hit(T p, ShipAPI from, OnHitEffectPlugin fx,
            ShipAPI target) {
        p.source = from;
        p.weapon = weapon(from);
        p.owner = from.owner;
        // The shot does no damage, so only the on-hit effect changes the target.
        p.damage = 0f;
        p.onHitEffect = fx;
        p.projectileSpecId = "shot";
        // A shot at (0, 0) counts as unplaced and is moved to the target's centre, so a shot
        // cannot be aimed at the origin.
        if (p.location.lengthSquared() == 0f) {
            p.location.set(target.location);
        }
        engine.addEntity(p);
        engine.projectileHit(p, target, p.location);
        return p;
    }

    protected void run(int frames) {
        for (int i = 0; i < frames; i++) {
            // Every frame is 0.1 s. Expected numbers in the tests, such as 10 flux from 100 a
            // second, depend on this.
            engine.advance(0.1f);
        }
    }

    protected static List<SoundAPI> sounds() {
        return Global.getSoundPlayer().played;
    }
}
