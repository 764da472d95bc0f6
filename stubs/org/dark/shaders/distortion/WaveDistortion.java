/*
 * Stand-in for GraphicsLib's WaveDistortion: a renderer part; keeps the settings it is given.
 */
package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

/**
 * Only stores the settings it is given: the fade calls record their times and animate nothing,
 * unlike GraphicsLib, where they fade size and intensity over that time.
 */
public class WaveDistortion {

    public final Vector2f location, velocity;
    public float size, intensity, fadeInSize, fadeOutIntensity;

    public WaveDistortion(Vector2f location, Vector2f velocity) {
        this.location = location;
        this.velocity = velocity;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void fadeInSize(float time) {
        fadeInSize = time;
    }

    public void fadeOutIntensity(float time) {
        fadeOutIntensity = time;
    }
}
