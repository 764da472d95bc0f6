/*
 * Stand-in for GraphicsLib's DistortionShader: a renderer; keeps the distortions added.
 */
package org.dark.shaders.distortion;

import java.util.ArrayList;
import java.util.List;

public class DistortionShader {

    public static final List<WaveDistortion> distortions = new ArrayList<>();

    public static void addDistortion(WaveDistortion distortion) {
        distortions.add(distortion);
    }
}
