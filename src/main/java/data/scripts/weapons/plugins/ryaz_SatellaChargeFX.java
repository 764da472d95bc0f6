/*
 * Each frame, starts a charge-up sound once the weapon's charge rises above zero and stops it when
 * the charge falls back to zero. Flags and the sound handle persist on the plugin instance across
 * frames. The logic is skipped while paused and for ships whose original owner is -1. The first
 * frame that passes those checks just notes whether the weapon sits in a hidden slot and returns
 * without touching sound.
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

public class ryaz_SatellaChargeFX implements EveryFrameWeaponEffectPlugin {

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

            // A ship with original owner -1 never reaches the charge logic.
            if (ship.getOriginalOwner() != -1) {

                // One-time initialization to determine if the weapon is hidden
                if (!runOnce) {
                    runOnce = true;
                    if (weapon.getSlot().isHidden()) {
                        hidden = true;
                    }
                    // Returning here delays all sound handling by one frame.
                    return;
                }

                // Mark as just fired once the weapon reaches full charge
                if (!hidden && weapon.getChargeLevel() == 1f && !justFired) {
                    justFired = true;
                }

                // Once full charge has been seen, the first frame below 1 clears the sound flag
                // and leaves the handle alone. For example, at 1.0 then 0.9 then 0.4 the playing
                // sound is neither stopped nor replaced, because the handle is still set.
                if (sound && weapon.getChargeLevel() < 1f) {
                    justFired = false;
                    sound = false;
                } else if (weapon.getChargeLevel() == 1f) {
                    sound = true;
                } else if (!sound && chargeSound == null && weapon.getChargeLevel() > 0f) {
                    // The sound plays at the weapon's location with the ship's velocity, and its
                    // handle is stored for later stopping.
                    chargeSound = Global.getSoundPlayer().playSound("ryaz_stella_cannon_charge", 1f, 1f, weapon.getLocation(), weapon.getShip().getVelocity());
                } else if (!sound && chargeSound != null && weapon.getChargeLevel() == 0f) {
                    // Only a level of exactly 0 stops and clears the sound, which lets the next
                    // charge start a fresh one.
                    chargeSound.stop();
                    chargeSound = null;
                }
            }
        }
    }
}
