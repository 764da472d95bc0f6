/*
 * Stand-in for the game's DamagingProjectileAPI: plain state of a shot in combat, with the
 * on-hit effect that its data would name (CombatEngineAPI.projectileHit calls it).
 */
package com.fs.starfarer.api.combat;

public class DamagingProjectileAPI extends CombatEntityAPI {

    public String projectileSpecId;
    public ShipAPI source;
    public WeaponAPI weapon;
    public float damage = 100f;
    public DamageType damageType = DamageType.ENERGY;
    public OnHitEffectPlugin onHitEffect;

    public String getProjectileSpecId() {
        return projectileSpecId;
    }

    public ShipAPI getSource() {
        return source;
    }

    public WeaponAPI getWeapon() {
        return weapon;
    }

    public float getBaseDamageAmount() {
        return damage;
    }
}
