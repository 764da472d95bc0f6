/*
 * Stand-in for the game's CommoditySpecAPI: a commodity (or AI core) by id, with its icon.
 */
package com.fs.starfarer.api.campaign.econ;

public class CommoditySpecAPI {

    public final String id;
    public String iconName;

    public CommoditySpecAPI(String id) {
        this.id = id;
        iconName = "graphics/icons/" + id + ".png";
    }

    public String getIconName() {
        return iconName;
    }
}
