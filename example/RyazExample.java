/*
 * The start: plays the game's part for the mod on the stand-in host. Loads the plugin that
 * mod_info.json names, starts a new game, then a combat, and prints what the mod's classes made.
 */
import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.host.CampaignHost;
import com.fs.starfarer.host.CombatHost;
import com.fs.starfarer.host.GameHost;
import com.fs.starfarer.host.ShipFactory;
import data.scripts.weapons.onhit.ryaz_SparkrailOnHit;
import org.lwjgl.util.vector.Vector2f;

public class RyazExample {

    public static void main(String[] args) throws Exception {
        // GameHost.loadMod hands back the plugin instance, and onApplicationLoad has to run on it
        // before the new game and the combat, as the game would do, so that settings and mod flags
        // are already in place.
        BaseModPlugin plugin = GameHost.loadMod();
        plugin.onApplicationLoad();
        CampaignHost.newGame(plugin);
        // The star systems that the mod's new-game code generated are printed, each with a count
        // of its entities.
        for (StarSystemAPI system : Global.getSector().starSystems.values()) {
            System.out.println("system " + system.name + ": " + system.entities.size() + " entities");
        }
        FactionAPI ryaz = Global.getSector().getFaction("ryaz");
        // For each of these factions, ryaz's named relationship level is printed beside the raw
        // value stored in its relationships map.
        for (String other : new String[] {"independent", "hegemony", "luddic_path", "gmda"}) {
            System.out.println("ryaz and " + other + ": " + ryaz.getRelationshipLevel(other) + " ("
                    + ryaz.relationships.get(other) + ")");
        }
        PersonAPI admin = Global.getSector().getEconomy().getMarket("ryaz_PortSapphire").admin;
        System.out.println("Port Sapphire admin: " + admin.getName().first + " " + admin.getName().last + ", " + admin.rankId
                + ", " + admin.postId);

        // startCombat returns a fresh engine whose plugins list already holds the combat plugins
        // registered in settings, so the loop below shows which of them the mod added.
        CombatEngineAPI engine = CombatHost.startCombat();
        engine.plugins.forEach(p -> System.out.println("combat plugin: " + p.getClass().getSimpleName()));
        ShipAPI ryazShip = ShipFactory.makeShip(HullSize.CRUISER, new ShipHullSpecAPI(),
                "ryaz_CrewCommission", "ryaz_AuxPower", "ryaz_VolumatrixShield");
        ShipAPI enemy = ShipFactory.makeShip(HullSize.DESTROYER, new ShipHullSpecAPI(), "ryaz_BeltArmor");
        // Owner 1 puts the destroyer on the opposing side from the ryaz cruiser, which is what
        // lets the missile AI's owner check accept it as a target; it sits 800 units along +x.
        enemy.owner = 1;
        enemy.location.set(800f, 0f);
        engine.playerShip = ryazShip;
        engine.addEntity(ryazShip);
        engine.addEntity(enemy);
        // The missile is spawned with no weapon at (0, 100), facing 90 degrees; the engine asks
        // the mod plugin for its AI as it enters combat, and that choice lands in
        // missile.missileAI.
        MissileAPI missile = (MissileAPI) engine.spawnProjectile(ryazShip, null, "ryaz_asm_missile",
                new Vector2f(0f, 100f), 90f, new Vector2f());
        System.out.println("missile AI picked by the mod plugin: " + missile.missileAI.getClass().getSimpleName());
        // This shot is built by hand, not spawned, so its on-hit effect and weapon are set
        // directly, and weapon.ship points back to the firing ship.
        DamagingProjectileAPI shot = new DamagingProjectileAPI();
        shot.source = ryazShip;
        shot.projectileSpecId = "ryaz_sparkrail_shot";
        shot.onHitEffect = new ryaz_SparkrailOnHit();
        shot.weapon = new WeaponAPI();
        shot.weapon.ship = ryazShip;
        shot.location.set(enemy.location);
        engine.addEntity(shot);
        // A copy of the enemy's location serves as the hit point, so whatever the on-hit effect
        // does cannot move the enemy's own vector.
        engine.projectileHit(shot, enemy, new Vector2f(enemy.location));
        // Sixty frames of 1/60 s add up to one second of combat, which gives effects that play out
        // over time a chance to run.
        for (int frame = 0; frame < 60; frame++) {
            engine.advance(1f / 60f);
        }
        System.out.println("enemy hull " + enemy.hitpoints + " of " + enemy.maxHitpoints + ", flux "
                + enemy.getCurrFlux() + ", EMP arcs " + engine.arcs.size());
        System.out.println("ryaz ship flux capacity " + ryazShip.getFluxTracker().getMaxFlux());
        // commands holds what the missile was ordered during the last advanced frame.
        System.out.println("missile commands this frame: " + missile.commands);
        engine.statuses.forEach((key, status) -> System.out.println("status " + String.join(" | ", status)));
    }
}
