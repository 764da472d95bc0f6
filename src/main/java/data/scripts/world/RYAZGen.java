/*
 * At sector generation, creates five star systems, enrols the "ryaz" faction in person-bounty
 * events, then sets ryaz's starting relation with many other factions. Factions looked up through
 * the sector get RepLevel values passed by their getId(). Other factions are addressed by raw id
 * strings, first with RepLevel values and then with plain float values. Every relation is set from
 * ryaz's side through ryaz.setRelationship.
 */
package data.scripts.world;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;

import data.scripts.world.systems.ryaz_baal;
import data.scripts.world.systems.ryaz_homeplate;
import data.scripts.world.systems.ryaz_magritte;
import data.scripts.world.systems.ryaz_outpost;
import data.scripts.world.systems.ryaz_queensland;

public class RYAZGen implements SectorGeneratorPlugin {

    @Override
    public void generate(SectorAPI sector) {
        // Each system uses its own new generator instance, and all five are built before any
        // faction relation is set.
        new ryaz_homeplate().generate(sector);
	new ryaz_outpost().generate(sector);
	new ryaz_queensland().generate(sector);
    new ryaz_magritte().generate(sector);
    new ryaz_baal().generate(sector);
        
        // Enrols the faction id "ryaz" as a participant in the shared person-bounty event data.
        SharedData.getData().getPersonBountyEventData().addParticipatingFaction("ryaz");

        //Instantiates factions
        FactionAPI ryaz = sector.getFaction("ryaz");
        FactionAPI player = sector.getFaction("player");
        FactionAPI hegemony = sector.getFaction("hegemony");
        FactionAPI tritachyon = sector.getFaction("tritachyon");
        FactionAPI pirates = sector.getFaction("pirates");
        FactionAPI independent = sector.getFaction("independent");
        FactionAPI church = sector.getFaction("luddic_church");
	FactionAPI path = sector.getFaction("luddic_path");
        FactionAPI diktat = sector.getFaction("sindrian_diktat");
        FactionAPI kol = sector.getFaction("knights_of_ludd");
        FactionAPI persean = sector.getFaction("persean");
        FactionAPI guard = sector.getFaction("lions_guard");
        FactionAPI remnant = sector.getFaction("remnant");
	FactionAPI derelict = sector.getFaction("derelict");
        
        //Relationships with existing factions
        ryaz.setRelationship(guard.getId(), RepLevel.NEUTRAL);
        // Player, Diktat, Persean and Lion's Guard relations all start at NEUTRAL.
        ryaz.setRelationship(diktat.getId(), RepLevel.NEUTRAL);
        ryaz.setRelationship(player.getId(), RepLevel.NEUTRAL);
        ryaz.setRelationship(independent.getId(), RepLevel.FAVORABLE);
        // WELCOMING is the warmest level this method gives any faction, here to Tri-Tachyon and
        // pirates and below to "yrxp".
        ryaz.setRelationship(tritachyon.getId(), RepLevel.WELCOMING);
        ryaz.setRelationship(pirates.getId(), RepLevel.WELCOMING);
        ryaz.setRelationship(persean.getId(), RepLevel.NEUTRAL);
        ryaz.setRelationship(kol.getId(), RepLevel.INHOSPITABLE);
        ryaz.setRelationship(hegemony.getId(), RepLevel.SUSPICIOUS);
        // Luddic Path, remnant and derelict start HOSTILE, the harshest RepLevel used for
        // looked-up factions.
        ryaz.setRelationship(path.getId(), RepLevel.HOSTILE);
        ryaz.setRelationship(church.getId(), RepLevel.INHOSPITABLE);
        ryaz.setRelationship(remnant.getId(), RepLevel.HOSTILE);
	ryaz.setRelationship(derelict.getId(), RepLevel.HOSTILE);

        //Relationships with factions referenced only by id
        ryaz.setRelationship("yrxp", RepLevel.WELCOMING);
        
        // From here each faction id goes straight to setRelationship as a string, with no
        // FactionAPI lookup in this method.
        ryaz.setRelationship("aria", RepLevel.SUSPICIOUS);
        
        ryaz.setRelationship("cabal", RepLevel.FAVORABLE);
        ryaz.setRelationship("blade_breakers", RepLevel.HOSTILE);
        ryaz.setRelationship("sun_ici", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("crystanite", RepLevel.INHOSPITABLE);
        // HOSTILE is given by id to "blade_breakers", "mayorate" and "new_galactic_order" as well.
        ryaz.setRelationship("mayorate", RepLevel.HOSTILE);
        
        ryaz.setRelationship("pirateAnar", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("exipirated", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("diableavionics", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("exigency", RepLevel.INHOSPITABLE);
        
        ryaz.setRelationship("syndicate_asp", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("tiandong", RepLevel.NEUTRAL);
        ryaz.setRelationship("SCY", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("neutrinocorp", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("6eme_bureau", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("dassault_mikoyan", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("pack", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("blackrock_driveyards", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("citadeldefenders", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("pn_colony", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("junk_pirates", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("sun_ice", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("shadow_industry", RepLevel.SUSPICIOUS);
        ryaz.setRelationship("ORA", RepLevel.INHOSPITABLE);
        ryaz.setRelationship("interstellarimperium", RepLevel.INHOSPITABLE);
        
        ryaz.setRelationship("new_galactic_order", RepLevel.HOSTILE);
        ryaz.setRelationship("explorer_society", RepLevel.SUSPICIOUS);
        
        // These entries take a plain float in place of a RepLevel; larger values are friendlier,
        // and 0.1f for "GKSec" is the only positive one.
        ryaz.setRelationship("Coalition", -0.2f);
        ryaz.setRelationship("metelson", -0.2f);
        ryaz.setRelationship("the_deserter", -0.35f);
        ryaz.setRelationship("noir", 0.0f);
        ryaz.setRelationship("Lte", 0.0f);
        ryaz.setRelationship("GKSec", 0.1f);
        ryaz.setRelationship("gmda", -0.5f);
        
        ryaz.setRelationship("oculus", -0.25f);
        ryaz.setRelationship("nomads", -0.25f);
        ryaz.setRelationship("thulelegacy", -0.25f);
        // At -0.99, "infected" gets the lowest float value in the list.
        ryaz.setRelationship("infected", -.99f);
    }
}
