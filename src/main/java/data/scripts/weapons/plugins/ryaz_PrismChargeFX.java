/*
 * Per frame, plays a charge-up sound while the weapon charges and stops it if the charge drains to
 * zero. The sound handle and the flags live on the plugin instance, so they carry over between
 * frames. Nothing runs while the engine is paused or for ships whose original owner is -1. The
 * first active frame only records whether the slot is hidden and then returns.
 */
package data.scripts.weapons.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SoundAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class ryaz_PrismChargeFX implements EveryFrameWeaponEffectPlugin {

    private static final Map<String, Color> FRINGE_COLOR = new HashMap<>();
    private static final Map<String, Color> CORE_COLOR = new HashMap<>();

    private boolean runOnce = false;
    private boolean sound = false;
    private boolean hidden = false;
    private boolean justFired = false;
    private SoundAPI chargeSound = null;

    static {
        FRINGE_COLOR.put("active", new Color(200, 200, 200, 200));
        FRINGE_COLOR.put("inactive", new Color(150, 40, 200, 255));
        CORE_COLOR.put("active", new Color(250, 100, 100, 200));
        CORE_COLOR.put("inactive", new Color(100, 100, 240, 255));
    }

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

        if (!engine.isPaused()) {

            ShipAPI ship = weapon.getShip();

            // Ships whose original owner is -1 skip the whole routine.
            if (ship.getOriginalOwner() != -1) {

                // One-time initialization to determine if the weapon is hidden
                if (!runOnce) {
                    // The early return means no sound decision is made on this first frame.
                    runOnce = true;
                    if (weapon.getSlot().isHidden()) {
                        hidden = true;
                    }
                    return;
                }

                // Mark as just fired once the weapon reaches full charge
                if (!hidden && weapon.getChargeLevel() == 1f && !justFired) {
                    justFired = true;
                }

                // Branch order decides the cycle. Example: the charge rises through 0.5 and the
                // sound starts, reaches 1 and sound is set, then drops to 0.8 and sound is
                // cleared. The handle survives until the level reads exactly 0, so a new charge
                // sound can start only after a full drain.
                if (sound && weapon.getChargeLevel() < 1f) {
                    justFired = false;
                    sound = false;
                } else if (weapon.getChargeLevel() == 1f) {
                    sound = true;
                } else if (!sound && chargeSound == null && weapon.getChargeLevel() > 0f) {
                    // The handle is kept so the sound can be stopped if the charge drains away.
                    chargeSound = Global.getSoundPlayer().playSound("ryaz_prism_large_charge", 1f, 1f, weapon.getLocation(), weapon.getShip().getVelocity());
                } else if (!sound && chargeSound != null && weapon.getChargeLevel() == 0f) {
                    // Clearing the handle re-arms the next charge to play its sound again.
                    chargeSound.stop();
                    chargeSound = null;
                }
            }
        }
    }
}
