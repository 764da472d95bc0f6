/*
 * Stand-in for the game's LocationAPI: a place (star system or hyperspace) holding entities.
 */
package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

public class LocationAPI {

    public final List<SectorEntityToken> entities = new ArrayList<>();

    public void addEntity(SectorEntityToken entity) {
        entity.containingLocation = this;
        entities.add(entity);
    }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken e : entities) {
            if (id.equals(e.id)) {
                return e;
            }
        }
        return null;
    }

    public SectorEntityToken getEntityByName(String name) {
        for (SectorEntityToken e : entities) {
            if (name.equals(e.name)) {
                return e;
            }
        }
        return null;
    }
}
