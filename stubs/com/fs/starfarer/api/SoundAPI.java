/*
 * Stand-in for the game's SoundAPI: a playing sound, which the mod may stop.
 */
package com.fs.starfarer.api;

public class SoundAPI {

    public final String id;
    public boolean stopped;

    public SoundAPI(String id) {
        this.id = id;
    }

    public void stop() {
        stopped = true;
    }
}
