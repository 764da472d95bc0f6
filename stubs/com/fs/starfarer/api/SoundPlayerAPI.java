/*
 * Stand-in for the game's SoundPlayerAPI: keeps each sound played, for a caller to count.
 */
package com.fs.starfarer.api;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class SoundPlayerAPI {

    public final List<SoundAPI> played = new ArrayList<>();

    /**
     * Pitch, volume, location and velocity are ignored here and nothing is heard; the game plays
     * the sound.
     */
    public SoundAPI playSound(String id, float pitch, float volume, Vector2f loc, Vector2f vel) {
        SoundAPI sound = new SoundAPI(id);
        played.add(sound);
        return sound;
    }
}
