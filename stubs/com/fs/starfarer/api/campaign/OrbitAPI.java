/*
 * Stand-in for the game's OrbitAPI: a circular orbit around a focus.
 */
package com.fs.starfarer.api.campaign;

public class OrbitAPI {

    public final SectorEntityToken focus;
    public final float angle;
    public final float radius;
    public final float days;
    public boolean pointingDown;

    public OrbitAPI(SectorEntityToken focus, float angle, float radius, float days) {
        this.focus = focus;
        this.angle = angle;
        this.radius = radius;
        this.days = days;
    }
}
