/*
 * Stand-in for the game's FactionAPI: a faction and its relationships with the others, each a
 * value from -1 to 1 that both sides share.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import java.util.HashMap;
import java.util.Map;

public class FactionAPI {

    public final String id;
    public final Map<String, Float> relationships = new HashMap<>();

    public FactionAPI(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRelationship(String factionId, RepLevel level) {
        setRelationship(factionId, level.threshold);
    }

    public void setRelationship(String factionId, float value) {
        value = Math.max(-1f, Math.min(1f, value));
        relationships.put(factionId, value);
        Global.getSector().getFaction(factionId).relationships.put(id, value);
    }

    public RepLevel getRelationshipLevel(String factionId) {
        return RepLevel.getLevelFor(relationships.getOrDefault(factionId, 0f));
    }
}
