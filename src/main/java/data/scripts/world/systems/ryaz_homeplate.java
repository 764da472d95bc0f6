/*
 * Creates the Moskubine-V-1 system when the sector is generated, through the same
 * generate-to-generateSystem path as the other system builders. generateSystem sets up a yellow
 * star and its hyperspace position. It then places the planet Corgis, the Port Sapphire station,
 * an inactive gate and a relay in fixed orbits, before procedural extras and a jump point are
 * added. Hyperspace jump points are generated afterwards and cleanup clears the nebula around the
 * location. getSectorAccess relies on the system name matching.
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

public class ryaz_homeplate implements SectorGeneratorPlugin {

    public static SectorEntityToken getSectorAccess() {
        // Requires generate to have run first, since it finds the system by the exact name passed
        // to createStarSystem.
        return Global.getSector().getStarSystem("Moskubine-V-1").getEntityByName("");
    }

    @Override
    public void generate(SectorAPI sector) {
        generateSystem(sector);
    }

    private void generateSystem(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Moskubine-V-1");

        /* Background Image */
        system.setBackgroundTextureFilename("graphics/backgrounds/background2.jpg");

        // Star
        PlanetAPI star = system.initStar("Moskubine-V-1", "star_yellow", 650, 310);
        system.setLightColor(new Color(245, 255, 220)); // light color in entire system, affects all entities

        system.getLocation().set(17900, 6700);

        /* Corgis */
        system.addPlanet("ryaz_a", star, "Corgis", "rocky_unstable", 25, 80, 1900, 150);

        /* Port Sapphire */
        SectorEntityToken port_sapphire = system.addCustomEntity("ryaz_PortSapphire",  "Port Sapphire", "station_hightech3", "ryaz");
        port_sapphire.setCircularOrbitPointingDown(star, /*angle*/76, /*orbit radius*/2385, /*circ fraction*/ 40);
        port_sapphire.setCustomDescriptionId("ryaz_PortSapphire");
        port_sapphire.setInteractionImage("illustrations", "orbital");

        /* Warpgate */
        SectorEntityToken gate = system.addCustomEntity("ryaz_PortSapphireGate",  "Port Sapphire Warpgate", "inactive_gate", "ryaz");
        // Shares Port Sapphire's 40-day period, so the gate always sits one degree behind the
        // station (75 against 76) and 400 units further out.
        gate.setCircularOrbitPointingDown(star, /*angle*/75, /*orbit radius*/2785, /*circ fraction*/ 40);
        gate.setCustomDescriptionId("ryaz_PortSapphireGate");

        /* Abandonned Relay */
        SectorEntityToken relay = system.addCustomEntity("ryaz_abandonned_relay",  "Port Sapphire Relay", "comm_relay", "ryaz");
        // Uses the same 2785 radius as the gate but a 365-day period, so the relay's angle
        // relative to the gate and station keeps changing.
        relay.setCircularOrbit(star,  150, 2785, 365);

        StarSystemGenerator.addOrbitingEntities(system, star, StarAge.AVERAGE, 5, 9, 5500, 2, true);

        // create a jump-point
        JumpPointAPI jumpPoint1 = Global.getFactory().createJumpPoint("ryaz_jumpPointA", "Port Sapphire Jump Point");
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(star, 50, 3000, 400);

        jumpPoint1.setOrbit(orbit);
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
        // minRadius is two hyperspace tiles, for example 400 for a tile size of 200. That gives
        // cleared discs of radius + 200 and then radius + 400 around the location.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }


}
