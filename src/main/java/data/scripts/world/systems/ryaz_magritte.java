/*
 * Generates the Phorsant K system. generate calls generateSystem, which creates a red dwarf with
 * its light and hyperspace position, an asteroid belt, Magritte with two moons, Sylphide, a relay
 * and The Pirate's Bay. It then adds procedural extras and a jump point tied to Sylphide. The
 * custom description of each hand-placed major planet uses that planet's own id as its key. Once
 * everything is in place, hyperspace jump points are generated and cleanup clears the nebula
 * around the system's location; getSectorAccess retrieves the system by name after generation.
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

public class ryaz_magritte implements SectorGeneratorPlugin {

    public static SectorEntityToken getSectorAccess() {
        return Global.getSector().getStarSystem("Phorsant K").getEntityByName("");
    }

    @Override
    public void generate(SectorAPI sector) {
        generateSystem(sector);
    }

    private void generateSystem(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Phorsant K");

        /* Background Image */
        system.setBackgroundTextureFilename("graphics/backgrounds/background5.jpg");

        // Star
        PlanetAPI star = system.initStar("Phorsant K", "star_red_dwarf", 470, 450);
        system.setLightColor(new Color(255, 235, 210)); // light color in entire system, affects all entities

        // Must be set before the hyperspace jump points are generated and before cleanup, since
        // both work around this hyperspace position.
        system.getLocation().set(6300, 2500);

        // Add Asteroid Belt
        system.addAsteroidBelt(star, 700, 4350, 712, 610, 630);

        /* Magritte */
        PlanetAPI magritte = system.addPlanet("ryaz_Magritte", star, "Magritte", "desert", 40, 290, 3000, 259);
        magritte.setCustomDescriptionId("ryaz_Magritte");

            /* Moons */
            system.addPlanet("ryaz_mgrtmoon1",         magritte, "Balghast",           "rocky_metallic",   160,    20,     630,    70);
            system.addPlanet("ryaz_mgrtmoon2",         magritte, "Fortune's Guide",    "rocky_metallic",   50,     110,    1430,   170);

        /* Sylphide */
        PlanetAPI sylphide = system.addPlanet("ryaz_Sylphide", star, "Sylphide", "terran-eccentric", 90, 160, 6200, 359);
        sylphide.setCustomDescriptionId("ryaz_Sylphide");

        /* Sylphide Relay */
        SectorEntityToken relay = system.addCustomEntity("ryaz_sylph_relay", // unique id
                "Sylphine Relay", // name - if null, defaultName from custom_entities.json is used
                "comm_relay", // type of object, defined in custom_entities.json
                "independent");  // faction
        // The relay, the jump point and Sylphide all use a 359-day period, so their angles keep
        // fixed gaps: relay at 100, jump point at 110 and Sylphide at 160 degrees. The relay sits
        // at 4200, just beyond the jump point's 4100.
        relay.setCircularOrbit( star,  100, 4200, 359);

        /* The Pirate's Bay */
        PlanetAPI pirateBay = system.addPlanet("ryaz_PirateBay", star, "The Pirate's Bay", "barren", 290, 30, 10000, 1280);
        pirateBay.setCustomDescriptionId("ryaz_PirateBay");

        StarSystemGenerator.addOrbitingEntities(system, star, StarAge.OLD, 5, 9, 5500, 2, true);

        // create a jump-point
        JumpPointAPI jumpPoint1 = Global.getFactory().createJumpPoint("ryaz_jump_phorsant", "Sylphide Jump Point");
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(star, 110, 4100, 359);

        jumpPoint1.setOrbit(orbit);
        jumpPoint1.setRelatedPlanet(sylphide);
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
        // Makes two clearing passes around the location: out to radius plus one tile, then to
        // radius plus two tiles. For 200-unit tiles that is radius + 200 and radius + 400.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }


}
