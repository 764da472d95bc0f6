package data.scripts.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;

/**
 * Base of the hullmods meant for AI-crewed ships.
 */
public abstract class ryaz_AIOnlyHullmodBase extends BaseHullMod {
}
