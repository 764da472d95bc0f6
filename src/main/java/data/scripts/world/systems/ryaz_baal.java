/*
 * Builds the Light of Baal star system during sector generation. generate hands off to
 * generateSystem, which creates the system and sets its star, light and hyperspace position. It
 * then adds an asteroid belt, the planets Baal and Corsagis, a relay, procedural orbiting extras
 * and a jump point tied to Baal. Hyperspace jump points are generated only once the system is
 * populated and placed, and cleanup then clears the surrounding nebula. getSectorAccess finds the
 * system again through the same name string.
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

public class ryaz_baal implements SectorGeneratorPlugin {

    /**
     * Looks the system up by the name generateSystem gives it, so it only works after generate has
     * run, and both strings must stay identical.
     */
    public static SectorEntityToken getSectorAccess() {
        return Global.getSector().getStarSystem("Light of Baal").getEntityByName("");
    }

    @Override
    public void generate(SectorAPI sector) {
        generateSystem(sector);
    }

    private void generateSystem(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Light of Baal");

        /* Background Image */
        system.setBackgroundTextureFilename("graphics/backgrounds/background5.jpg");

        // Star
        PlanetAPI star = system.initStar("Light of Baal", "star_orange", 870, 850);
        system.setLightColor(new Color(255, 235, 210)); // light color in entire system, affects all entities

        system.getLocation().set(-900, 3800);

        // Add Asteroid Belt
        system.addAsteroidBelt(star, 700, 3350, 712, 610, 630);

        /* Baal */
        PlanetAPI baal = system.addPlanet("ryaz_Baal", star, "Baal", "arid", 300, 320, 4200, 259);
        baal.setCustomDescriptionId("ryaz_Baal");

        /* Corsagis */
        PlanetAPI corsagis = system.addPlanet("ryaz_Corsagis", star, "Corsagis", "tundra", 300, 330, 6000, 680);
        corsagis.setCustomDescriptionId("ryaz_Corsagis");

        /* Corsagis Relay */
        SectorEntityToken relay = system.addCustomEntity("ryaz_abandonned_relay6", // unique id
                "Corsagis Relay", // name - if null, defaultName from custom_entities.json is used
                "comm_relay", // type of object, defined in custom_entities.json
                "independent");  // faction
        relay.setCircularOrbit(star, 200, 8000, 680);


        StarSystemGenerator.addOrbitingEntities(system, star, StarAge.YOUNG, 5, 9, 7000, 2, true);

        // create a jump-point
        JumpPointAPI jumpPoint1 = Global.getFactory().createJumpPoint("ryaz_jumpPointA", "Baal's Entryway");
        // Uses the same 320 degree angle and 259-day period as Baal but a radius of 4000 against
        // 4200, so the jump point stays 200 units inside the planet for its whole orbit.
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(star, 320, 4000, 259);

        jumpPoint1.setOrbit(orbit);

        jumpPoint1.setRelatedPlanet(baal);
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
        // Example: with a tile size of 200, minRadius is 400, so the first pass clears out to
        // radius + 200 and the second out to radius + 400. The inner radius of 0 and the 0 to 360
        // degree span make each pass a full disc.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }


}
