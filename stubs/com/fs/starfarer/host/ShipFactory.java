/*
 * Stand-in host: loads the mod's hullmods from data/hullmods/hull_mods.csv into the settings
 * (one script instance per hullmod, as the game does), beside the game's own hullmods whose names
 * the mod reads, and makes ships fitted with them.
 */
package com.fs.starfarer.host;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import java.util.Map;

public class ShipFactory {

    private static int made;

    public static void loadHullMods() throws ReflectiveOperationException {
        // No effect script here, so fitting frontshield changes nothing, unlike the game's
        // hullmod, which gives the ship a shield.
        Global.settings.hullMods.put("frontshield", new HullModSpecAPI("frontshield", "Makeshift Shield Generator", null));
        for (Map<String, String> row : GameHost.readCsv("data/hullmods/hull_mods.csv")) {
            String script = row.get("script");
            BaseHullMod effect = script.isEmpty() ? null : (BaseHullMod) Global.settings.getScriptClassLoader()
                    .loadClass(script).getDeclaredConstructor().newInstance();
            Global.settings.hullMods.put(row.get("id"), new HullModSpecAPI(row.get("id"), row.get("name"), effect));
        }
    }

    /**
     * A ship of the hull whose variant holds the hullmods: each script's
     * applyEffectsBeforeShipCreation on the stats, then, on the ship made from them,
     * applyEffectsAfterShipCreation of each hullmod still on the variant at its turn. Its captain
     * is a plain person, as the game gives a ship that no officer commands.
     */
    public static ShipAPI makeShip(HullSize size, ShipHullSpecAPI spec, String... hullModIds) {
        ShipAPI ship = new ShipAPI();
        ship.id = "ship" + ++made;
        ship.hullSize = size;
        ship.hullSpec = spec;
        ship.captain = new PersonAPI();
        MutableShipStatsAPI stats = ship.stats;
        stats.fluxCapacity.base = spec.fluxCapacity;
        stats.fluxDissipation.base = spec.fluxDissipation;
        for (String id : hullModIds) {
            ship.variant.addMod(id);
            BaseHullMod effect = effect(id);
            if (effect != null) {
                effect.applyEffectsBeforeShipCreation(size, stats, id);
            }
        }
        ship.hitpoints = ship.maxHitpoints = stats.hullBonus.computeEffective(spec.hitpoints);
        for (String id : hullModIds) {
            BaseHullMod effect = effect(id);
            if (effect != null && ship.variant.hasHullMod(id)) {
                effect.applyEffectsAfterShipCreation(ship, id);
            }
        }
        return ship;
    }

    private static BaseHullMod effect(String id) {
        HullModSpecAPI spec = Global.settings.getHullModSpec(id);
        return spec == null ? null : spec.getEffect();
    }
}
