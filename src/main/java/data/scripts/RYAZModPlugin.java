/*
 * Entry point for the ryaz faction mod. At application load it refuses to start unless two
 * required libraries can be class-loaded. It then passes the VFX and personality settings to the
 * spellcast utilities and records which optional mods are enabled in static flags. During combat
 * the engine calls pickMissileAI for each missile, and the faction's projectile ids are mapped to
 * their own AI classes. For a new game it generates the faction's star systems, and once the
 * economy exists it installs a leader and admin on one market if that market can be found.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;

import data.scripts.ai.missiles.ryaz_AntiFighterAI;
import data.scripts.ai.missiles.ryaz_AntiFighterSimpleAI;
import data.scripts.ai.missiles.ryaz_BasicMissileAI;
import data.scripts.ai.missiles.ryaz_HomingLaserAI;
import data.scripts.ai.missiles.ryaz_HomingLaserMarineAI;
import data.scripts.ai.missiles.ryaz_TwoStageMissileAI;
import data.scripts.shipsystems.ryaz_SpellcastUtils;
import data.scripts.world.RYAZGen;

import exerelin.campaign.SectorManager;

/**
 * The game calls these lifecycle hooks in its own order: onApplicationLoad first, then
 * pickMissileAI per missile in combat, then onNewGame and onNewGameAfterEconomyLoad when a
 * campaign starts.
 */
public class RYAZModPlugin extends BaseModPlugin {

    ///////////
    //
    //
    //  CONSTANTS
    //
    //
    ///////////

    // ourself
    public static final String FACTION_ID="ryaz";
    public static final boolean isTesting = false;
    
    // missile projectile ids
    public static final String SKYSPEAR_ID="ryaz_aam_skyflash";
    /**
     * These spec ids are compared as exact strings in pickMissileAI; the three dart ids share one
     * AI, and the two torpedo ids share another with the hellstorm.
     */
    public static final String SKYDART_ID="ryaz_sml_missile";
    public static final String SKYDART_2_ID="ryaz_sml_missile2";
    public static final String SKYDART_3_ID="ryaz_sml_missile3";
    public static final String SEALION_ID="ryaz_asm_missile";
    public static final String TORPEDO_ID="ryaz_sub_torpedo";
    public static final String TORPEDO_EN_ID="ryaz_sub_torpedo_en";
    public static final String HELLSTORM_ID = "ryaz_agm_hellstorm";
    
    // others
    public static final String HOMING_LASER_SPELL_ID="ryaz_homing_laser";
    /**
     * Spell projectiles are guided like missiles, so both homing laser ids also get their own AI
     * in pickMissileAI.
     */
    public static final String HOMING_LASER_MARINE_ID="ryaz_homing_laser_marine";
    
    public static final String CANDY_OPIUM = "ryaz_drugs";
    public static final String SUNFLOWER_SEEDS = "ryaz_sunflower_seeds";
    
    ///////////
    //
    //
    //  LOAD SCRIPTS, TEST FOR DEPENDANCIES
    //
    //
    ///////////
    
    @Override
    public void onApplicationLoad() throws ClassNotFoundException {
        
        // Each dependency is probed by loading one of its classes through the script class loader.
        // A missing class is rethrown with a readable message, which aborts loading before
        // initUtils or initModConnections run.
        try {
            Global.getSettings().getScriptClassLoader().loadClass("data.scripts.util.MagicAnim");
        } catch (ClassNotFoundException ex) {
            String message = System.lineSeparator()
                    + System.lineSeparator()
                    + "MagicLib is required to run at least one of the mods you have installed."
                    + System.lineSeparator()
                    + System.lineSeparator()
                    + "You can download MagicLib at http://fractalsoftworks.com/forum/index.php?topic=13718.0"
                    + System.lineSeparator();
            throw new ClassNotFoundException(message);
        }

        try {
            Global.getSettings().getScriptClassLoader().loadClass("data.scripts.everyframe.yrutl_BoardingPlugin");
        } catch (ClassNotFoundException ex) {
            String message = System.lineSeparator()
                    + System.lineSeparator()
                    + "Boarding Util is required to run Kingdom of Royal Azalea."
                    + System.lineSeparator()
                    + System.lineSeparator()
                    + "You can download Boarding Util at http://fractalsoftworks.com/forum/index.php?topic=13718.0"
                    + System.lineSeparator();
            throw new ClassNotFoundException(message);
        }

        // Runs only after both probes pass; initUtils reads the ryaz_EnableVFX and
        // ryaz_DefaultPersonality settings keys.
        initUtils();
        initModConnections();
    }
    
        ////////////////////
    //                //
    //  MISSILE AI    //
    //                //
    ////////////////////

    @Override
    public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        // Plane missiles

        switch (missile.getProjectileSpecId()) {
            // Each case wraps a fresh AI instance for this one missile and tags it MOD_SPECIFIC,
            // the priority the game gives to mod-specific picks.
            case SKYSPEAR_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_AntiFighterAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);
                
            // The three dart variants fall through to the same simple anti-fighter AI.
            case SKYDART_ID:
            case SKYDART_2_ID:
            case SKYDART_3_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_AntiFighterSimpleAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);

            case SEALION_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_TwoStageMissileAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);
                        
            // Both torpedoes and the hellstorm fall through to the basic missile AI.
            case TORPEDO_ID:
            case TORPEDO_EN_ID:
            case HELLSTORM_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_BasicMissileAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);
                
            case HOMING_LASER_SPELL_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_HomingLaserAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);
                
            case HOMING_LASER_MARINE_ID:
                return new PluginPick<MissileAIPlugin>(
                        new ryaz_HomingLaserMarineAI(missile, launchingShip),
                        CampaignPlugin.PickPriority.MOD_SPECIFIC);
        }
        // Ids not listed return null, leaving the choice to other plugins or the game's default
        // missile AI.
        return null;
    }
    
    ///////////
    //
    //
    //  CREATION OF SECTOR
    //
    //
    ///////////
    
    // Generates the faction's systems unless Nexerelin runs in random sector mode
    @Override
    public void onNewGame() {
        
        // Because of the short-circuit, SectorManager, a Nexerelin class, is only touched when
        // Nexerelin is enabled. With it enabled, systems are generated only in Corvus mode.
        boolean haveNexerelin = Global.getSettings().getModManager().isModEnabled("nexerelin");

        if (!haveNexerelin || SectorManager.getCorvusMode()) {
            new RYAZGen().generate(Global.getSector());
        }
    }
    
    @Override
    public void onNewGameAfterEconomyLoad() {
 
        // Make the faction leader and market admin
        MarketAPI portSapphire = Global.getSector().getEconomy().getMarket("ryaz_PortSapphire");
        // The market is looked up by id after the economy has loaded; when no market has that id,
        // no leader is created.
        if (portSapphire != null) {
            PersonAPI victorique = Global.getFactory().createPerson();
            victorique.setFaction("ryaz");
            victorique.setGender(FullName.Gender.FEMALE);
            victorique.setRankId(Ranks.FACTION_LEADER);
            victorique.setPostId(Ranks.POST_FACTION_LEADER);
            victorique.getName().setFirst("Maria Victorique");
            victorique.getName().setLast("Azalea");
            victorique.setPortraitSprite(Global.getSettings().getSpriteName("characters", "victorique"));
            victorique.getStats().setSkillLevel("fleet_logistics", 3f);
            victorique.getStats().setSkillLevel("planetary_operations", 3f);
            victorique.getStats().setSkillLevel("industrial_planning", 3f);

            // The same person object is set as admin, added to the comm directory with index 0,
            // and added to the market's people.
            portSapphire.setAdmin(victorique);
            portSapphire.getCommDirectory().addPerson(victorique, 0);
            portSapphire.addPerson(victorique);
        }
    }

    ///////////
    //
    //
    //  MOD CONNECTIONS
    //
    //
    ///////////

    public static boolean swpExists = false;
    /**
     * These flags stay false until onApplicationLoad calls initModConnections, which overwrites
     * them from the mod manager's enabled list.
     */
    public static boolean yrxpExists = false;
    public static boolean ariaExists = false;
    public static boolean commissionedCrewsExists = false;
    
    private void initModConnections() {

        swpExists = Global.getSettings().getModManager().isModEnabled("swp");
        yrxpExists = Global.getSettings().getModManager().isModEnabled("yrxp");
        ariaExists = Global.getSettings().getModManager().isModEnabled("aria");
        commissionedCrewsExists = Global.getSettings().getModManager().isModEnabled("timid_commissioned_hull_mods");
    }
    
        private void initUtils(){
        
        boolean showVFX=Global.getSettings().getBoolean("ryaz_EnableVFX");
        String defaultPersonality=Global.getSettings().getString("ryaz_DefaultPersonality");
                
        // The utility object is built from the two settings values and no reference to it is kept
        // here.
        new ryaz_SpellcastUtils(showVFX,defaultPersonality);
    }
}
