package data.scripts.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.HostFixture;
import java.util.StringJoiner;

/** Ships made by the host with hullmods by id, and the refit screen's questions to a hullmod. */
abstract class HullmodFixture extends HostFixture {

    /**
     * Each ship gets a fresh blank hull spec, and the factory applies the hullmods by id.
     */
    static ShipAPI ship(HullSize size, String... ids) {
        return ShipFactory.makeShip(size, new ShipHullSpecAPI(), ids);
    }

    /**
     * The effect is looked up anew from the settings on every call.
     */
    static BaseHullMod mod(String id) {
        return Global.getSettings().getHullModSpec(id).getEffect();
    }

    /** Description parameters 0..n-1, asked with the ship, joined by "|". */
    static String desc(String id, ShipAPI s, int n) {
        StringJoiner j = new StringJoiner("|");
        for (int i = 0; i < n; i++) {
            // The hull size always comes from the ship that is passed in.
            j.add(mod(id).getDescriptionParam(i, s.getHullSize(), s));
        }
        return j.toString();
    }

    static TooltipMakerAPI tip(String id, ShipAPI s) {
        // A fresh tooltip, 400 wide and not expanded, so the checks see only this hullmod's
        // section.
        TooltipMakerAPI t = new TooltipMakerAPI();
        mod(id).addPostDescriptionSection(t, s.getHullSize(), s, 400f, false);
        return t;
    }

    /** Puts the ships in play (if not yet) and runs n frames of the given length. */
    void run(float frame, int n, ShipAPI... ships) {
        for (ShipAPI s : ships) {
            // Ships already in play are not added a second time, so later calls may pass no ships
            // and just advance the engine.
            if (!engine.ships.contains(s)) {
                engine.addEntity(s);
            }
        }
        for (int i = 0; i < n; i++) {
            engine.advance(frame);
        }
    }
}
