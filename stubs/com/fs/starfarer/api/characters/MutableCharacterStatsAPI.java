/*
 * Stand-in for the game's MutableCharacterStatsAPI: a person's skill levels by skill id.
 */
package com.fs.starfarer.api.characters;

import java.util.HashMap;
import java.util.Map;

public class MutableCharacterStatsAPI {

    public final Map<String, Float> skills = new HashMap<>();

    public void setSkillLevel(String skillId, float level) {
        skills.put(skillId, level);
    }

    /** 0 for a skill the person does not have. */
    public float getSkillLevel(String skillId) {
        return skills.getOrDefault(skillId, 0f);
    }
}
