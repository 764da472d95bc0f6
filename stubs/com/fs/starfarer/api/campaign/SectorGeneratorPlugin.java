/*
 * Stand-in for the game's SectorGeneratorPlugin: a script that builds part of a new sector.
 */
package com.fs.starfarer.api.campaign;

public interface SectorGeneratorPlugin {

    void generate(SectorAPI sector);
}
