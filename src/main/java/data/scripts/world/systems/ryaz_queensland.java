/*
 * Builds the Colliton system at sector generation. generateSystem creates a red dwarf with its
 * light and hyperspace position. It then adds New Queensland with its moon Lynn's Rock, Old
 * Garrikstead, a relay, procedural extras and a jump point linked to New Queensland. Hyperspace
 * jump points are generated only after everything is placed and the location is set, then cleanup
 * clears the nebula around it. getSectorAccess finds the system by the same name, so it needs
 * generate to have run.
 */
package data.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.OrbitAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class ryaz_queensland implements SectorGeneratorPlugin {

    public static SectorEntityToken getSectorAccess() {
        return Global.getSector().getStarSystem("Colliton").getEntityByName("");
    }

    @Override
    public void generate(SectorAPI sector) {
        generateSystem(sector);
    }

    private void generateSystem(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Colliton");

        /* Background Image */
        system.setBackgroundTextureFilename("graphics/backgrounds/background5.jpg");

        // Star
        PlanetAPI star = system.initStar("Colliton", "star_red_dwarf", 520, 500);
        system.setLightColor(new Color(255, 235, 210)); // light color in entire system, affects all entities

        // Sets the hyperspace position. The generated hyperspace jump points and the cleanup discs
        // are centred here, so this must come before both.
        system.getLocation().set(13200, 5000);

        /* Queensland */
        PlanetAPI newQueensland = system.addPlanet("ryaz_NewQueensland", star, "New Queensland", "terran-eccentric", 25, 220, 4000, 367);
        newQueensland.setCustomDescriptionId("ryaz_NewQueensland");

            /* Moons */
            PlanetAPI luna = system.addPlanet("ryaz_LynnsRock", newQueensland, "Lynn's Rock", "rocky_metallic", 60, 40, 630, 170);
            luna.setCustomDescriptionId("ryaz_LynnsRock");

        /* Old Garrikstead */
        PlanetAPI garrik = system.addPlanet("ryaz_OldGarrikstead", star, "Old Garrikstead", "barren", 60, 47, 4600, 680);
        garrik.setCustomDescriptionId("ryaz_OldGarrikstead");

        /* Queensland Relay */
        SectorEntityToken relay = system.addCustomEntity("ryaz_abandonned_relay3", // unique id
                "New Queensland Relay", // name - if null, defaultName from custom_entities.json is used
                "comm_relay", // type of object, defined in custom_entities.json
                "ryaz");  // faction
        // Uses Old Garrikstead's orbit radius of 4600 and 680-day period, so the relay stays 90
        // degrees ahead of it (150 against 60) on the same ring.
        relay.setCircularOrbit( star,  150, 4600, 680);

        StarSystemGenerator.addOrbitingEntities(system, star, StarAge.OLD, 5, 9, 5500, 2, true);

        // create a jump-point
        JumpPointAPI jumpPoint1 = Global.getFactory().createJumpPoint("ryaz_jumpPointA", "Inner System Jump Point");
        // Sits on New Queensland's ring (radius 4000, 367 days) at angle 50 against the planet's
        // 25, so the jump point keeps 25 degrees ahead of it.
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(star, 50, 4000, 367);

        jumpPoint1.setOrbit(orbit);
        jumpPoint1.setRelatedPlanet(newQueensland);
        jumpPoint1.setStandardWormholeToHyperspaceVisual();

        system.addEntity(jumpPoint1);

        // generate hyperspace jumpPoints
        system.autogenerateHyperspaceJumpPoints(true, true, true);

        cleanup(system);

    }

    // clears the hyperspace nebula around the system's hyperspace location
    void cleanup(StarSystemAPI system) {
        HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
        NebulaEditor editor = new NebulaEditor(plugin);
        // minRadius is two tiles wide, so with 200-unit tiles the first pass clears to radius +
        // 200 and the second to radius + 400.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }


}
