/*
 * Sets up the Kestrel C1 system during sector generation. generateSystem creates a blue giant with
 * its light and hyperspace position. It then adds the Port Amethyst station, an inactive gate
 * beside it, a relay circling the station, procedural extras and a jump point. No planets are
 * placed by hand here, and the jump point is linked to no planet. Hyperspace jump points are
 * generated after all entities exist, and cleanup clears the nebula around the location last.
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

public class ryaz_outpost implements SectorGeneratorPlugin {

    public static SectorEntityToken getSectorAccess() {
        // Only valid once generate has created the system under this exact name.
        return Global.getSector().getStarSystem("Kestrel C1").getEntityByName("");
    }

    @Override
    public void generate(SectorAPI sector) {
        generateSystem(sector);
    }

    private void generateSystem(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Kestrel C1");

        /* Background Image */
        system.setBackgroundTextureFilename("graphics/backgrounds/background3.jpg");

        // Star
        PlanetAPI star = system.initStar("Kestrel C1", "star_blue_giant", 1050, 510);
        system.setLightColor(new Color(245, 255, 220)); // light color in entire system, affects all entities

        system.getLocation().set(-9800, -16500);
        /* Port Amethyst */
        SectorEntityToken port_amethyst = system.addCustomEntity("ryaz_PortAmethyst",  "Port Amethyst", "station_hightech3", "ryaz");
        port_amethyst.setCircularOrbitPointingDown(star, /*angle*/76, /*orbit radius*/5385, /*circ fraction*/ 40);
        port_amethyst.setCustomDescriptionId("ryaz_PortAmethyst");
        port_amethyst.setInteractionImage("illustrations", "orbital");

        /* Warpgate */
        SectorEntityToken gate = system.addCustomEntity("ryaz_PortAmethystGate",  "Port Amethyst Warpgate", "inactive_gate", "ryaz");
        // Shares Port Amethyst's 40-day period, so the gate holds 16 degrees behind the station
        // (60 against 76) and 200 units further out.
        gate.setCircularOrbitPointingDown(star, /*angle*/60, /*orbit radius*/5585, /*circ fraction*/ 40);
        gate.setCustomDescriptionId("ryaz_PortSapphireGate");

        /* Abandonned Relay */
        SectorEntityToken relay = system.addCustomEntity("ryaz_abandonned_relay2",  "Port Amethyst Relay", "comm_relay", "ryaz");
        // Orbits the station, not the star, so the relay circles 800 units from Port Amethyst and
        // travels with it.
        relay.setCircularOrbit(port_amethyst,  150, 800, 365);

        StarSystemGenerator.addOrbitingEntities(system, star, StarAge.YOUNG, 5, 9, 8500, 2, true);

        // create a jump-point
        JumpPointAPI jumpPoint1 = Global.getFactory().createJumpPoint("ryaz_jumpPointAmethyst", "Port Amethyst Jump Point");
        // Starts at the station's 76 degree angle, 700 units further out. Its 70-day period
        // against the station's 40 means the two drift apart.
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(star, 76, 6085, 70);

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
        // minRadius equals two tiles, so with 200-unit tiles the discs reach radius + 200 and
        // radius + 400.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }


}
