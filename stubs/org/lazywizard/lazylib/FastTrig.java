/*
 * Stand-in for LazyLib's FastTrig: trigonometry in radians.
 */
package org.lazywizard.lazylib;

public class FastTrig {

    /**
     * Exact Math.sin here, where LazyLib's FastTrig uses a faster approximation.
     */
    public static double sin(double radians) {
        return Math.sin(radians);
    }
}
